/*
 * Builds each accepted connection's pipeline: an optional server-side TLS layer, then an HTTP
 * request decoder and response encoder around RedirectServerInboundHandler. The same ssl flag
 * decides whether TLS is added and which scheme the handler assumes.
 */
package com.fenvario.icg.sdk.server;

import android.content.Context;

import com.fenvario.icg.sdk.model.AgentEntity;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.HttpResponseEncoder;
import io.netty.handler.codec.http.HttpRequestDecoder;
import io.netty.handler.ssl.SslHandler;

import javax.net.ssl.SSLEngine;

public class RedirectServerInitializer extends ChannelInitializer<io.netty.channel.socket.SocketChannel> {
	private Context context;
	private boolean useSsl = false;
	private AgentEntity agent;

	public RedirectServerInitializer(Context context, boolean ssl, AgentEntity agentEntity) {
		this.context = context;
		useSsl = ssl;
		agent = agentEntity;
	}

	@Override
	public void initChannel(io.netty.channel.socket.SocketChannel ch) {
		ChannelPipeline pipeline = ch.pipeline();

		if (useSsl) {
			// Building SslContextHolder on each channel reloads the keystore and also sets the
			// static client context. The inbound handler needs that client context for its
			// outbound TLS connections.
			SslContextHolder context = new SslContextHolder(this.context);			
			SSLEngine sslEngine = context.getServerContext().createSSLEngine();
            sslEngine.setUseClientMode(false);
            pipeline.addLast("ssl", new SslHandler(sslEngine));
		}

		ch.pipeline().addLast(new HttpRequestDecoder());
		ch.pipeline().addLast(new HttpResponseEncoder());
		ch.pipeline().addLast(new RedirectServerInboundHandler(useSsl, agent));
	}
}
