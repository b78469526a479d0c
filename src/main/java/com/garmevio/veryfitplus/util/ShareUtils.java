/*
 * Posts either a saved image or a link to Twitter, Facebook, WhatsApp, Instagram, WeChat, WeChat
 * Moments, QQ and Sina Weibo through ShareSDK, and adds a helper that turns a Bitmap into PNG
 * bytes. Each share method builds a ShareParams, looks up the platform with ShareSDK.getPlatform,
 * attaches a PlatformActionListener and then calls share. The listener logs the outcome and
 * forwards it to the caller's OnShareListener, if one was given, with a fixed integer type code.
 * Image shares read the file at the static path, so the image must be saved there before any of
 * them runs. Link shares take the URL as their text argument.
 */
package com.garmevio.veryfitplus.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.whatsapp.WhatsApp;

import com.garmevio.veryfitplus.R;
import com.solmeza.multi.util.DebugLog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class ShareUtils {

	/**
	 * Location of the image file that the image-sharing methods pass to setImagePath. The path is
	 * built once, when the class loads, from the external storage root. Nothing here writes or
	 * checks the file, so a caller must save the image here before sharing. The field is public
	 * and not final, so assigning it changes the file used by every later share.
	 */
	public static String path = Environment.getExternalStorageDirectory() + "/s_ido.png";
	private static final String SHARE_TITLE = "SolmeZaPlus";
	/**
	 * Text sent with the image shares for Twitter and Instagram.
	 */
	private static final String SHARE_TEXT = "SolmeZaPlus";

	/**
	 * Codes passed back through OnShareListener. The share methods pass literal numbers rather
	 * than these names; for example, the Twitter methods pass 1, which equals SHARE_TYEP_TWITTER.
	 * No method in this class reports 5, 6, 7, 11, 12 or 13.
	 */
	public static final int SHARE_TYEP_TWITTER = 1;
	public static final int SHARE_TYEP_FACEBOOK = 2;
	public static final int SHARE_TYEP_WHATSAPP = 3;
	public static final int SHARE_TYEP_INSTAGRAM = 4;
	public static final int SHARE_TYEP_LINKEDIN = 5;
	public static final int SHARE_TYEP_FLICKR = 6;
	public static final int SHARE_TYEP_EMAIL = 7;
	public static final int SHARE_TYEP_WECHAT = 8;
	public static final int SHARE_TYEP_QQ = 9;
	public static final int SHARE_TYEP_FIRENDS = 10;
	public static final int SHARE_TYEP_KAKAOTALK = 11;
	public static final int SHARE_TYEP_LINE = 12;
	public static final int SHARE_TYEP_VK = 13;

	/**
	 * Receives the result of a share as one of the SHARE_TYEP codes. Each platform callback below
	 * makes at most one call here, and makes none when the listener passed to the share method is
	 * null.
	 */
	public interface OnShareListener {
		void onComplete(int sharetype);

		void onError(int sharetype);

		void onCancel(int sharetype);
	}

	/**
	 * Shares the image at path with the text SHARE_TEXT to Twitter, and reports to the listener
	 * with code 1.
	 */
	public static void shareToTwitter(Activity activity, final OnShareListener listener) {
		Twitter.ShareParams sp = new Twitter.ShareParams();
		// Share type 4 is paired here with both a text and an image path. The link overload
		// further down uses the same type with a URL instead.
		sp.setShareType(4);
		sp.setText(SHARE_TEXT);// 设置分享文本
		sp.setImagePath(path);

		// getPlatform's result is used without a null check, unlike the Facebook methods.
		Platform weibo = ShareSDK.getPlatform(Twitter.NAME);
		// The listener is attached before share() so that this call's outcome reaches it. Each
		// callback null-checks listener because callers may pass null.
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToTwitter--------------------onError:" + exception.toString());
				if(listener != null){
					listener.onError(1);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToTwitter--------------------onComplete");
				if(listener != null){
					listener.onComplete(1);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToTwitter--------------------onCancel");
				if(listener != null){
					listener.onCancel(1);
				}
			}
		});

		// The method returns nothing. The result is delivered only through the callbacks set
		// above.
		weibo.share(sp);
	}

	/**
	 * Shares a link to Twitter. text is used as the URL, and the post text is the my_weekly string
	 * resource, so activity must be non-null for the resource lookup.
	 */
	public static void shareToTwitter(Activity activity, String text, final OnShareListener listener) {

		String TITLE = activity.getResources().getString(R.string.my_weekly);

		Twitter.ShareParams sp = new Twitter.ShareParams();
		sp.setShareType(4);
		sp.setUrl(text);
		sp.setText(TITLE);
		Platform weibo = ShareSDK.getPlatform(Twitter.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToTwitter--------------------onError:" + exception.toString());

				if (listener != null) {
					listener.onError(1);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToTwitter--------------------onComplete");
				if (listener != null) {
					listener.onComplete(1);
				}
			}

			// Only logs. Unlike the other overloads, this one does not call listener.onCancel.
			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToTwitter--------------------onCancel");
			}
		});

		weibo.share(sp);
	}

	/**
	 * Same image share as the Activity overload, for callers without an Activity. It uses the same
	 * text, path and code 1.
	 */
	public static void shareToTwitter(final OnShareListener listener) {
		Twitter.ShareParams sp = new Twitter.ShareParams();
		sp.setShareType(4);
		sp.setShareType(4);
		sp.setText(SHARE_TEXT);// 设置分享文本
		sp.setImagePath(path);
		Platform weibo = ShareSDK.getPlatform(Twitter.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToTwitter--------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(1);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToTwitter--------------------onComplete");
				if (listener != null) {
					listener.onComplete(1);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToTwitter--------------------onCancel");
				if (listener != null) {
					listener.onCancel(1);
				}
			}
		});
		weibo.share(sp);
	}

	/**
	 * Shares the image at path to Facebook with empty text, and reports with code 2.
	 */
	public static void shareToFacebook(Activity activity, final OnShareListener listener) {
		Facebook.ShareParams sp = new Facebook.ShareParams();
		sp.setText("");
		sp.setImagePath(path);

		Platform weibo = ShareSDK.getPlatform(Facebook.NAME);
		// When getPlatform returns null, the method does nothing: no share starts and the listener
		// is never called.
		if (weibo != null) {
			weibo.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int action, Throwable exception) {
					DebugLog.d("shareToFacebook--------------------oonError:" + exception.toString());
					if (listener != null) {
						listener.onError(2);
					}
				}

				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
					DebugLog.d("shareToFacebook--------------------onComplete");
					if (listener != null) {
						listener.onComplete(2);
					}
				}

				@Override
				public void onCancel(Platform platform, int action) {
					DebugLog.d("shareToFacebook--------------------onCancel");
					if (listener != null) {
						listener.onCancel(2);
					}
				}
			});

			weibo.share(sp);
		}
	}

	/**
	 * Shares to Facebook using text as both the post text and the URL, and still attaches the
	 * image at path. It reports with code 2.
	 */
	public static void shareToFacebook(Activity activity, String text, final OnShareListener listener) {
		Facebook.ShareParams sp = new Facebook.ShareParams();
		sp.setShareType(4);
		sp.setText(text);
		sp.setUrl(text);
		sp.setImagePath(path);
		Platform weibo = ShareSDK.getPlatform(Facebook.NAME);
		// As in the other Facebook methods, a null platform ends the call silently.
		if (weibo != null) {
			weibo.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int action, Throwable exception) {
					DebugLog.d("shareToFacebook--------------------onError:" + exception.toString());
					if (listener != null) {
						listener.onError(2);
					}
				}

				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
					DebugLog.d("shareToFacebook--------------------onComplete");
					if (listener != null) {
						listener.onComplete(2);
					}
				}

				@Override
				public void onCancel(Platform platform, int action) {
					DebugLog.d("shareToFacebook--------------------onCancel");
					if (listener != null) {
						listener.onCancel(2);
					}
				}
			});

			weibo.share(sp);
		}
	}

	/**
	 * Listener-only form of the Facebook image share, with empty text, the image at path and code
	 * 2. It has the same null-platform guard.
	 */
	public static void shareToFacebook(final OnShareListener listener) {
		Facebook.ShareParams sp = new Facebook.ShareParams();
		sp.setText("");
		sp.setImagePath(path);
		Platform weibo = ShareSDK.getPlatform(Facebook.NAME);
		if (weibo != null) {
			weibo.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int action, Throwable exception) {
					DebugLog.d("shareToFacebook---------------------onError:" + exception.toString());
					if (listener != null) {
						listener.onError(2);
					}
				}

				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
					DebugLog.d("shareToFacebook--------------------onComplete");
					if (listener != null) {
						listener.onComplete(2);
					}
				}

				@Override
				public void onCancel(Platform platform, int action) {
					DebugLog.d("shareToFacebook--------------------onCancel");
					if (listener != null) {
						listener.onCancel(2);
					}
				}
			});

			weibo.share(sp);
		}
	}

	/**
	 * Shares the image at path to WhatsApp with share type 2 and no text, and reports with code 3.
	 */
	public static void shareToWhatsApp(Activity activity, final OnShareListener listener) {

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(2);
		sp.setImagePath(path);

		Platform weibo = ShareSDK.getPlatform(WhatsApp.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shartToWhatsApp---------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(3);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shartToWhatsApp--------------------onComplete");
				if (listener != null) {
					listener.onComplete(3);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shartToWhatsApp--------------------onCancel");
				if (listener != null) {
					listener.onCancel(3);
				}
			}
		});

		weibo.share(sp);
	}

	/**
	 * Shares a link to WhatsApp. text becomes the URL and the my_weekly resource becomes the
	 * message text. It uses share type 4 and sets no image.
	 */
	public static void shareToWhatsApp(Activity activity, String text, final OnShareListener listener) {

		String TITLE = activity.getResources().getString(R.string.my_weekly);

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		sp.setText(TITLE);
		sp.setUrl(text);
		Platform weibo = ShareSDK.getPlatform(WhatsApp.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shartToWhatsApp---------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(3);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shartToWhatsApp--------------------onComplete");
				if (listener != null) {
					listener.onComplete(3);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shartToWhatsApp--------------------onCancel");
				if (listener != null) {
					listener.onCancel(3);
				}
			}
		});

		weibo.share(sp);
	}

	/**
	 * Listener-only form of the WhatsApp image share: share type 2, image at path, code 3.
	 */
	public static void shareToWhatsApp(final OnShareListener listener) {

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(2);
		sp.setImagePath(path);
		Platform weibo = ShareSDK.getPlatform(WhatsApp.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shartToWhatsApp---------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(3);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shartToWhatsApp--------------------onComplete");
				if (listener != null) {
					listener.onComplete(3);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shartToWhatsApp--------------------onCancel");
				if (listener != null) {
					listener.onCancel(3);
				}
			}
		});

		weibo.share(sp);
	}

	/**
	 * Shares the image at path with SHARE_TEXT to Instagram, and reports with code 4.
	 */
	public static void shareToInstagram(Activity activity, final OnShareListener listener) {

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		sp.setText(SHARE_TEXT);// 设置分享文本
		sp.setImagePath(path);
		Platform weibo = ShareSDK.getPlatform(Instagram.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToinstagram---------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(4);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToinstagram--------------------onComplete");
				if (listener != null) {
					listener.onComplete(4);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToinstagram--------------------onCancel");
				if (listener != null) {
					listener.onCancel(4);
				}
			}
		});

		weibo.share(sp);
	}

	/**
	 * Instagram form of the link share. text is set as both text and URL, and the image at path is
	 * attached as well, so the file must exist here too.
	 */
	public static void shareToInstagram(Activity activity, String text, final OnShareListener listener) {

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		sp.setText(text);
		sp.setUrl(text);
		sp.setImagePath(path);
		Platform weibo = ShareSDK.getPlatform(Instagram.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToinstagram--------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(4);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToinstagram--------------------onComplete");
				if (listener != null) {
					listener.onComplete(4);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToinstagram--------------------onCancel");
				if (listener != null) {
					listener.onCancel(4);
				}
			}
		});

		weibo.share(sp);
	}

	/**
	 * Listener-only form of the Instagram image share, with the same parameters as the Activity
	 * overload and code 4.
	 */
	public static void shareToInstagram(final OnShareListener listener) {

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		sp.setText(SHARE_TEXT);// 设置分享文本
		sp.setImagePath(path);
		Platform weibo = ShareSDK.getPlatform(Instagram.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToinstagram-------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(4);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToinstagram--------------------onComplete");
				if (listener != null) {
					listener.onComplete(4);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToinstagram--------------------onCancel");
				if (listener != null) {
					listener.onCancel(4);
				}
			}
		});

		weibo.share(sp);
	}

	/**
	 * Shares the image at path to WeChat with share type 2. The title, text and author are fixed
	 * literals. It reports with code 8.
	 */
	public static void shareToWeChat(Activity activity, final OnShareListener listener) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(2);
		sp.setTitle("dddd");
		sp.setText("ddd");
		sp.setImagePath(path);
		sp.setAuthor("SolmeZaPlus");
		Platform weibo = ShareSDK.getPlatform(Wechat.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToWeChat--------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(8);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToWeChat--------------------onComplete");
				if (listener != null) {
					listener.onComplete(8);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToWeChat--------------------onCancel");
				if (listener != null) {
					listener.onCancel(8);
				}
			}
		});

		weibo.share(sp);
	}

	/**
	 * Shares a link to WeChat: the my_weekly resource as the title and text as the URL, with share
	 * type 4 and no image. It reports with code 8.
	 */
	public static void shareToWeChat(Activity activity, String text, final OnShareListener listener) {

		String TITLE = activity.getResources().getString(R.string.my_weekly);

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		sp.setTitle(TITLE);
		sp.setUrl(text);
		Platform weibo = ShareSDK.getPlatform(Wechat.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToWeChat--------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(8);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToWeChat--------------------onComplete");
				if (listener != null) {
					listener.onComplete(8);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToWeChat--------------------onCancel");
				if (listener != null) {
					listener.onCancel(8);
				}
			}
		});

		weibo.share(sp);
	}

	@SuppressWarnings("unused")
	private static String buildTransaction(final String type) {
		// Returns type followed by the current time in milliseconds, or only the milliseconds when
		// type is null. For example, "img" at 12345 ms gives "img12345".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Encodes bmp as PNG and returns the bytes. bmp must be non-null. When needRecycle is true,
	 * the bitmap is recycled and must not be used by the caller afterwards.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output. The whole encoded
		// image is written into output before the next step.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling comes after compress, which still needs the pixel data. By this point the
		// encoded bytes are already held in output.
		if (needRecycle) {
			bmp.recycle();
		}

		// The byte array is taken before close. Closing a ByteArrayOutputStream has no effect on
		// its contents, so a failure there is only printed.
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	// QQ分享
	public static void shareToQQ(Activity activity, final OnShareListener listener) {

		// Shares the image at path to QQ and reports with code 9. No share type or text is set,
		// only the image path.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setImagePath(path);
		Platform weibo = ShareSDK.getPlatform(QQ.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToQQ--------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(9);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToQQ--------------------onComplete");
				if (listener != null) {
					listener.onComplete(9);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToQQ--------------------onCancel");
				if (listener != null) {
					listener.onCancel(9);
				}
			}
		});

		weibo.share(sp);
	}

	/**
	 * Shares a link to QQ. The my_weekly resource is the title and text goes to setTitleUrl, not
	 * setUrl as in the other link shares. It uses share type 4 and reports with code 9.
	 */
	public static void shareToQQ(Activity activity, String text, final OnShareListener listener) {

		String TITLE = activity.getResources().getString(R.string.my_weekly);

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		sp.setTitle(TITLE);
		sp.setTitleUrl(text);
		Platform weibo = ShareSDK.getPlatform(QQ.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToQQ--------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(9);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToQQ--------------------onComplete");
				if (listener != null) {
					listener.onComplete(9);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToQQ--------------------onCancel");
				if (listener != null) {
					listener.onCancel(9);
				}
			}
		});

		weibo.share(sp);
	}

	/**
	 * Shares the image at path to WeChat Moments with share type 2, and reports with code 10,
	 * matching SHARE_TYEP_FIRENDS.
	 */
	public static void shareToFirends(Activity activity, final OnShareListener listener) {

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(2);
		sp.setImagePath(path);
		Platform weibo = ShareSDK.getPlatform(WechatMoments.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToMoments-------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(10);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToMoments--------------------onComplete");
				if (listener != null) {
					listener.onComplete(10);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToMoments--------------------onCancel");
				if (listener != null) {
					listener.onCancel(10);
				}
			}
		});

		weibo.share(sp);
	}
	
	/**
	 * Shares a link to WeChat Moments. text is the URL, and the launcher icon, decoded into a
	 * Bitmap through activity's resources, is passed as image data in place of the file at path.
	 * activity must be non-null for the decode.
	 */
	public static void shareToFirends(Activity activity, String text, final OnShareListener listener) {

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		// This is the only method that sends in-memory image data. All the others use
		// setImagePath.
		sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
		sp.setUrl(text);
		Platform weibo = ShareSDK.getPlatform(WechatMoments.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToMoments--------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(10);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToMoments--------------------onComplete");
				if (listener != null) {
					listener.onComplete(10);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToMoments--------------------onCancel");
				if (listener != null) {
					listener.onCancel(10);
				}
			}
		});

		weibo.share(sp);
	}
	
	/**
	 * Shares the image at path to Sina Weibo with share type 4 and no text, through the same
	 * listener pattern as the other methods.
	 */
	public static void shareToSina(Activity activity, final OnShareListener listener) {

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		sp.setImagePath(path);
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToMoments--------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(10);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToMoments--------------------onComplete");
				if (listener != null) {
					listener.onComplete(10);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToMoments--------------------onCancel");
				if (listener != null) {
					listener.onCancel(10);
				}
			}
		});

		weibo.share(sp);
	}
	
	/**
	 * Shares a link to Sina Weibo. text is set as both the URL and the post text, and the
	 * my_weekly resource is the title. activity must be non-null for that lookup.
	 */
	public static void shareToSina(Activity activity, String text, final OnShareListener listener) {

		String TITLE = activity.getResources().getString(R.string.my_weekly);

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		sp.setUrl(text);
		sp.setText(text);
		sp.setTitle(TITLE);
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable exception) {
				DebugLog.d("shareToMoments--------------------onError:" + exception.toString());
				if (listener != null) {
					listener.onError(10);
				}
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				DebugLog.d("shareToMoments--------------------onComplete");
				if (listener != null) {
					listener.onComplete(10);
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
				DebugLog.d("shareToMoments--------------------onCancel");
				if (listener != null) {
					listener.onCancel(10);
				}
			}
		});

		weibo.share(sp);
	}
	
	

}
