/*
 * Copies every message read on the outbound side back to the client channel. If that channel is no
 * longer active, the message is released to free its buffer, and the outbound side is closed.
 */
package com.fenvario.icg.sdk.server;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.ReferenceCountUtil;

/**
 * Passes every message read on its channel on to the given remote channel.
 */
public class RelayHandler extends ChannelInboundHandlerAdapter {
	private Channel remoteChannel;

	public RelayHandler(Channel remoteChannel) {
		this.remoteChannel = remoteChannel;
	}

	@Override
	public void channelRead(final ChannelHandlerContext ctx, final Object inboundMessage) {
		if (remoteChannel.isActive()) {
			remoteChannel.writeAndFlush(inboundMessage);
		} else {
			// The message is not passed on, so it is released here to return its reference-counted
			// buffer.
			ReferenceCountUtil.release(inboundMessage);
			ctx.close();
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		cause.printStackTrace();
		ctx.close();
	}
}
