package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class ConnectFutureListener implements GenericFutureListener<Future<? super Void>> {
	final ChannelManager owner;
	private final ChannelFuture connectFuture;

	ConnectFutureListener(ChannelManager owner, ChannelFuture connectFuture) {
		this.owner = owner;
		this.connectFuture = connectFuture;
	}

	public void operationComplete(Future<? super Void> result) throws Exception {
			int cc = ChannelManager.getStatusCode();
			Log.write(result.isSuccess() + " " + connectFuture.channel() + " " + result.cause());
			if(result.isSuccess()) {
			owner.onSuccess();
			if(cc != 0)
			return;
			}
			owner.onFailure();
	}
}
