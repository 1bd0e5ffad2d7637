package com.fenvario.icg.sdk.server;

import io.netty.channel.c;
import io.netty.channel.i;
import io.netty.channel.k;

/**
 * Passes every message read on its channel on to the given remote channel.
 */
public class RelayHandler extends k {
	private c remoteChannel;

	public RelayHandler(c remoteChannel) {
		this.remoteChannel = remoteChannel;
	}

	@Override
	public void a(final i ctx, final Object inboundMessage) {
		if (remoteChannel.E()) {
			remoteChannel.b(inboundMessage);
		} else {
			ctx.l();
		}
	}

	@Override
	public void a(i ctx, Throwable cause) {
		cause.printStackTrace();
	}
}
