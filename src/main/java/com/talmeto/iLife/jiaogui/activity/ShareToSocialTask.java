/*
 * Sends share.imageBytes and share.shareText to one social network through UMSnsService, choosing
 * the network from share.shareTarget.
 */
package com.talmeto.iLife.jiaogui.activity;

import com.umeng.api.sns.UMSnsService;

/**
 * 分享到社交网络
 */
final class ShareToSocialTask implements Runnable {

	final Share share;
	
	ShareToSocialTask(Share share) {
		this.share = share;
	}

	@Override
	public final void run() {
        // Targets other than the three handled values are ignored. equals is called on
        // shareTarget, so it must not be null.
        if (share.shareTarget.equals(UMSnsService.SHARE_TO.SINA)) {
            UMSnsService.shareToSina(share, share.imageBytes, share.shareText, null);
        } else if (share.shareTarget.equals(UMSnsService.SHARE_TO.TENC)) {
            UMSnsService.shareToTenc(share, share.imageBytes, share.shareText, null);
        } else if (share.shareTarget.equals(UMSnsService.SHARE_TO.RENR)) {
            UMSnsService.shareToRenr(share, share.imageBytes, share.shareText, null);
        }
	}

}
