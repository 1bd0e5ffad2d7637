/*
 * Runs the TLS variant of the redirect server: accepted connections get RedirectServerInitializer
 * with SSL on, so traffic is decrypted with the bundled keystore before being forwarded. start()
 * blocks until the server channel closes. When setup or binding throws, both groups are shut down
 * and the loop retries on the next lower port, so a failed 8443 leads to 8442.
 */
package com.fenvario.icg.sdk.server;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvario.icg.sdk.model.AgentEntity;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;

public class RedirectSslServer {
	private int port = 0;
	private Context context;
	private AgentEntity agent;

	public RedirectSslServer(Context context, int port, AgentEntity agentEntity) {
		this.port = port;
		this.context = context;
		agent = agentEntity;
	}

	public void start() {
		while (true) {
			boolean isFail = false;
			// New event loop groups are created for each attempt because the finally block shuts
			// down the previous ones.
			EventLoopGroup bossGroup = new io.netty.channel.nio.NioEventLoopGroup();
			EventLoopGroup workerGroup = new io.netty.channel.nio.NioEventLoopGroup();
			try {
				ServerBootstrap bootstrap = new ServerBootstrap();
				bootstrap.group(bossGroup, workerGroup)
						.channel(io.netty.channel.socket.nio.NioServerSocketChannel.class)
						.childHandler(new RedirectServerInitializer(context, true, agent))
						.option(ChannelOption.SO_BACKLOG, 2048).childOption(ChannelOption.TCP_NODELAY, true)
						.childOption(ChannelOption.SO_KEEPALIVE, true);
				Log.i("ICG_SDK", "RedirectSSLServer  begin port = " + port);
				ChannelFuture future = bootstrap.bind(port).sync();
				Log.i("ICG_SDK", "RedirectSSLServer  end port = " + port);
				Intent intent = new Intent();
				intent.setAction("com.fenvario.icg.sdk");
				// Here port is 0 and sslport holds the port actually bound, which may differ from
				// the constructor's after retries.
				intent.putExtra("port", 0);
				intent.putExtra("sslport", port);
				context.sendBroadcast(intent);
				future.channel().closeFuture().sync();
				break;
			} catch (InterruptedException e) {
				// An interrupt leaves isFail false, so the loop exits instead of moving on to
				// another port.
				Log.e("ICG_SDK", "RedirectSSLServer InterruptedException", e);
			} catch (Exception e) {
				isFail = true;
				Log.e("ICG_SDK", "RedirectSSLServer Exception", e);
			} finally {
				bossGroup.shutdownGracefully();
				workerGroup.shutdownGracefully();
			}
			// retry on the next lower port when binding failed
			if(isFail)
			port--;
			else break;
		}
	}
}
