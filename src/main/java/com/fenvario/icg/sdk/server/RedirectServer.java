package com.fenvario.icg.sdk.server;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvario.icg.sdk.model.AgentEntity;

import io.netty.a.d;
import io.netty.channel.ag;
import io.netty.channel.f;
import io.netty.channel.n;

public class RedirectServer {
	private int port = 0;
	private Context context;
	private AgentEntity agent;

	public RedirectServer(Context context, int port, AgentEntity agentEntity) {
		this.port = port;
		this.context = context;
		agent = agentEntity;
	}

	public void start() {
		while (true) {
			boolean isFail = false;
			ag bossGroup = new io.netty.channel.a.e();
			ag workerGroup = new io.netty.channel.a.e();
			try {
				d bootstrap = new d();
				bootstrap.a(bossGroup, workerGroup)
						.a(io.netty.channel.socket.a.a_2.class)
						.b(new RedirectServerInitializer(context, false, agent))
						.a(n.r, 2048).b(n.y, true)
						.b(n.m, true);
				Log.i("ICG_SDK", "RedirectServer  begin port = " + port);
				f future = bootstrap.a(port).f();
				Log.i("ICG_SDK", "RedirectServer  end port = " + port);
				Intent intent = new Intent();
				intent.setAction("com.fenvario.icg.sdk");
				intent.putExtra("port", port);
				intent.putExtra("sslport", 0);
				context.sendBroadcast(intent);
				future.e().l().f();
				break;
			} catch (InterruptedException e) {
				Log.e("ICG_SDK", "RedirectServer InterruptedException", e);
			} catch (Exception e) {
				isFail = true;
				Log.e("ICG_SDK", "RedirectServer Exception", e);
			} finally {
				bossGroup.l();
				workerGroup.l();
			}
			// retry on the next higher port when binding failed
			if(isFail)
			port++;
			else break;
		}
	}
}
