package com.fenvario.icg.sdk.server;

import android.content.Context;

import com.fenvario.icg.sdk.model.AgentEntity;

import io.netty.channel.l;
import io.netty.channel.r;
import io.netty.handler.codec.http.ac;
import io.netty.handler.codec.http.ag;
import io.netty.handler.ssl.o;

import javax.net.ssl.SSLEngine;

public class RedirectServerInitializer extends l<io.netty.channel.socket.g> {
	private Context context;
	private boolean useSsl = false;
	private AgentEntity agent;

	public RedirectServerInitializer(Context context, boolean ssl, AgentEntity agentEntity) {
		this.context = context;
		useSsl = ssl;
		agent = agentEntity;
	}

	@Override
	public void a(io.netty.channel.socket.g ch) {
		r pipeline = ch.b();

		if (useSsl) {
			SslContextHolder context = new SslContextHolder(this.context);			
			SSLEngine sslEngine = context.getServerContext().createSSLEngine();
            sslEngine.setUseClientMode(false);
            pipeline.a("ssl", new o(sslEngine));
		}

		ch.b().a(new ag());
		ch.b().a(new ac());
		ch.b().a(new RedirectServerInboundHandler(useSsl, agent));
	}
}
