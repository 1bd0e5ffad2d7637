package com.fenvario.icg.sdk.server;

import android.util.Log;

import com.fenvario.icg.sdk.model.AgentEntity;

import io.netty.channel.c;
import io.netty.channel.f;
import io.netty.channel.i;
import io.netty.channel.k;
import io.netty.channel.l;
import io.netty.channel.r;
import io.netty.handler.codec.http.ab;
import io.netty.handler.codec.http.n;
import io.netty.handler.codec.http.o;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLEngine;

/**
 * Forwards incoming HTTP requests either to the agent proxy or to the original host.
 */
public class RedirectServerInboundHandler  extends k {
	private ab request;
	private o httpContent;
	private c outboundChannel = null;
	private boolean useSsl = false;
	private AgentEntity agent;

	public RedirectServerInboundHandler(boolean ssl, AgentEntity agentEntity) {
		useSsl = ssl;
		this.agent = agentEntity;
	}

	@Override
	public void a(i ctx) {
		ctx.n();
	}

	private String withDefaultPort(String url) {
		Pattern p = Pattern.compile("[a-zA-z]+://([^\\s\\/]*)/?");
		Matcher m = p.matcher(url);
		if (m.find()) {
			String source = m.group(1);
			if (!source.contains(":")) {
				String fixedSource = url.startsWith("https://") ? source + ":443" : source + ":80";
				url = url.replace(source, fixedSource);
			}
		}
		return url;
	}

	private boolean matchesAppUrl(String[] appUrl, String url) {
		if (appUrl == null || appUrl.length <= 0)
			return false;

		boolean result = false;
		for (int i = 0; i < appUrl.length; i++) {
			appUrl[i] = withDefaultPort(appUrl[i]);
			url = withDefaultPort(url);
			Pattern p = Pattern.compile(appUrl[i] + ".*");
			Matcher m = p.matcher(url);
			if (m.matches()) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public void a(final i ctx, final Object msg) {
		if (msg instanceof ab) {
			request = (ab) msg;
			String host = request.h().b("Host");

			String orginUrl = useSsl ? "https://" : "http://";
			orginUrl += host + request.k();
			boolean isNeedProxy = false;

			isNeedProxy = matchesAppUrl(agent.appRequestUrl.split(","), orginUrl);

			Log.i("ICG_SDK","RedirectServerInboundHandler channelRead  orginUrl :  " + orginUrl + ", isNeedProxy : " + isNeedProxy + ", agentEntity.appRequestUrl : " + agent.appRequestUrl);

			int port = 80;
			if (isNeedProxy) {
				port = useSsl ? agent.proxySslPort : agent.proxyPort;
				request.h().a("x_app_token", (Object) agent.token);
				request.h().a("x_app_id", (Object) agent.xAppId);
				request.h().a("x_app_host", (Object) host);
				host = agent.proxyIp;
			} else {
				if (String.valueOf(host).contains(":")) {
					port = Integer.valueOf(host.substring(host.indexOf(":") + 1));
					host = host.substring(0, host.indexOf(":"));
				} else {
					port = useSsl ? 443 : 80;
				}
			}

			io.netty.a.b_2 b = new io.netty.a.b_2();
			if (useSsl) {
				final SSLEngine sslEngine = SslContextHolder.getClientContext().createSSLEngine();
				sslEngine.setUseClientMode(true);
				b.a(ctx.a().d()).a(ctx.a().getClass())
						.a(new l<io.netty.channel.socket.g>() {
							@Override
							protected void a(io.netty.channel.socket.g ch) {
								r pipeline = ch.b();
								pipeline.a("ssl",new io.netty.handler.ssl.o(sslEngine));

								pipeline.a("codec",new n());
								pipeline.a(new RelayHandler(ctx.a()));
							}
						});
			} else {
				b.a(ctx.a().d()).a(ctx.a().getClass())
						.a(new l<io.netty.channel.socket.g>() {
							@Override
							protected void a(io.netty.channel.socket.g ch) {
								r pipeline = ch.b();
								pipeline.a("codec",new n());
								pipeline.a(new RelayHandler(ctx.a()));
							}
						});
			}
			Log.i("ICG_SDK","RedirectServerInboundHandler channelRead  host :  " + host + ", port : " + port);
			f f = b.a(host, port);
			outboundChannel = f.e();
			f.a(new io.netty.channel.g() {
				@Override
				public void a(f future) {
					if (future.k()) {
						future.e().a(msg);
						if (httpContent != null) {
							future.e().a(httpContent);
						}
						future.e().i();
					} else {
						future.e().h();
					}
				}
			});
		}
		if (msg instanceof o) {
			httpContent = (o) msg;
		}
	}

	@Override
	public void a(i ctx, Throwable cause) {
	}

}
