/*
 * Handles one accepted client connection per instance. For each decoded HttpRequest it rebuilds
 * the full URL from the Host header and checks it against the comma-separated agent.appRequestUrl
 * patterns. A match sends the request, with added token, app id and original host headers, to the
 * agent's proxy address; otherwise it goes straight to the host and port named in Host. A client
 * channel is opened on the same event loop, and RelayHandler copies its responses back. Body
 * chunks that arrive before that connect finishes are queued and then written after the request,
 * in their original order.
 */
package com.fenvario.icg.sdk.server;

import android.util.Log;

import com.fenvario.icg.sdk.model.AgentEntity;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpContent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;

/**
 * Forwards incoming HTTP requests either to the agent proxy or to the original host.
 */
public class RedirectServerInboundHandler  extends ChannelInboundHandlerAdapter {
	private HttpRequest request;
	private HttpContent httpContent;
	/**
	 * Queues body chunks that arrive before the outbound connect completes. No locking is needed
	 * because the connect listener runs on this channel's event loop.
	 */
	private final List<HttpContent> pendingContents = new ArrayList<HttpContent>();
	private boolean outboundReady = false;
	private Channel outboundChannel = null;
	private boolean useSsl = false;
	private AgentEntity agent;

	public RedirectServerInboundHandler(boolean ssl, AgentEntity agentEntity) {
		useSsl = ssl;
		this.agent = agentEntity;
	}

	@Override
	public void channelReadComplete(ChannelHandlerContext ctx) {
		ctx.flush();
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
			// The entry is used as a regular expression, and appending ".*" turns the full match
			// into a prefix match against the URL.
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
	public void channelRead(final ChannelHandlerContext ctx, final Object msg) {
		if (msg instanceof HttpRequest) {
			request = (HttpRequest) msg;
			// A new request resets the connection state, so queued chunks from an earlier request
			// are not sent with this one.
			outboundReady = false;
			pendingContents.clear();
			String host = request.headers().get("Host");

			String orginUrl = useSsl ? "https://" : "http://";
			orginUrl += host + request.uri();
			boolean isNeedProxy = false;

			isNeedProxy = matchesAppUrl(agent.appRequestUrl.split(","), orginUrl);

			Log.i("ICG_SDK","RedirectServerInboundHandler channelRead  orginUrl :  " + orginUrl + ", isNeedProxy : " + isNeedProxy + ", agentEntity.appRequestUrl : " + agent.appRequestUrl);

			int port = 80;
			if (isNeedProxy) {
				port = useSsl ? agent.proxySslPort : agent.proxyPort;
				// The headers are added to the same request object that the connect listener later
				// writes, so only proxied requests carry them.
				request.headers().add("x_app_token", (Object) agent.token);
				request.headers().add("x_app_id", (Object) agent.xAppId);
				request.headers().add("x_app_host", (Object) host);
				host = agent.proxyIp;
			} else {
				// A colon after the last "]" marks an explicit port, even in an IPv6 literal:
				// "a.com:8443" gives host "a.com" and port 8443, while "[::1]" has no "]" after
				// its last colon and gets 443 or 80.
				if (String.valueOf(host).lastIndexOf(":") > String.valueOf(host).lastIndexOf("]")) {
					port = Integer.valueOf(host.substring(host.lastIndexOf(":") + 1));
					host = host.substring(0, host.lastIndexOf(":"));
				} else {
					port = useSsl ? 443 : 80;
				}
			}

			io.netty.bootstrap.Bootstrap b = new io.netty.bootstrap.Bootstrap();
			if (useSsl) {
				final SSLEngine sslEngine = SslContextHolder.getClientContext().createSSLEngine(host, port);
				sslEngine.setUseClientMode(true);
				// Endpoint identification checks the certificate against the host name only for
				// direct connections on API 24 and later; proxy connections skip this check.
				if (!isNeedProxy && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
					SSLParameters sslParameters = sslEngine.getSSLParameters();
					sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
					sslEngine.setSSLParameters(sslParameters);
				}
				// Using the inbound channel's event loop and channel class keeps both sides of the
				// relay on one thread.
				b.group(ctx.channel().eventLoop()).channel(ctx.channel().getClass())
						.handler(new ChannelInitializer<io.netty.channel.socket.SocketChannel>() {
							@Override
							protected void initChannel(io.netty.channel.socket.SocketChannel ch) {
								ChannelPipeline pipeline = ch.pipeline();
								pipeline.addLast("ssl",new io.netty.handler.ssl.SslHandler(sslEngine));

								pipeline.addLast("codec",new HttpClientCodec());
								pipeline.addLast(new RelayHandler(ctx.channel()));
							}
						});
			} else {
				b.group(ctx.channel().eventLoop()).channel(ctx.channel().getClass())
						.handler(new ChannelInitializer<io.netty.channel.socket.SocketChannel>() {
							@Override
							protected void initChannel(io.netty.channel.socket.SocketChannel ch) {
								ChannelPipeline pipeline = ch.pipeline();
								pipeline.addLast("codec",new HttpClientCodec());
								pipeline.addLast(new RelayHandler(ctx.channel()));
							}
						});
			}
			Log.i("ICG_SDK","RedirectServerInboundHandler channelRead  host :  " + host + ", port : " + port);
			ChannelFuture f = b.connect(host, port);
			outboundChannel = f.channel();
			f.addListener(new io.netty.channel.ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture future) {
					if (future.isSuccess()) {
						// The request is written first and the queued chunks after it, in order,
						// with one flush. outboundReady is set only after that, so later chunks
						// cannot overtake them.
						future.channel().write(msg);
						for (HttpContent content : pendingContents) {
							future.channel().write(content);
						}
						pendingContents.clear();
						outboundReady = true;
						future.channel().flush();
					} else {
						// A failed connect closes both the outbound and the client channel.
						future.channel().close();
						ctx.close();
					}
				}
			});
		} else if (msg instanceof HttpContent) {
			httpContent = (HttpContent) msg;
			if (outboundReady) {
				outboundChannel.writeAndFlush(httpContent);
			} else {
				pendingContents.add(httpContent);
			}
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		Log.e("ICG_SDK", "RedirectServerInboundHandler exceptionCaught", cause);
		ctx.close();
	}

}
