/*
 * A press-to-talk overlay that turns touch gestures on a separate button into recording actions on
 * the shared AudioRecorder. A press acquires a screen-dim wake lock, shows the overlay and starts
 * recording. Moving above the button's top edge switches the hint to a cancel prompt. A release
 * above that edge discards the recording; a release elsewhere stops it and passes the recorder's
 * file path to the caller's callback. The wake lock, the visibility and the recorder state are set
 * together on start and undone together on stop, discard or start failure.
 */
package com.soltetia.voicerecorder.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.voicerecorder.R;
import com.soltetia.voicerecorder.core.AudioRecorder;
import com.soltetia.voicerecorder.utils.CommonUtils;

/*******************************************************************************
 * 录音Widget
 ******************************************************************************/
public class AudioRecorderView extends RelativeLayout {
	protected Context context;
	protected LayoutInflater inflater;
	protected Drawable[] micImages;
	protected ImageView micImage;
	protected TextView recordingHint;
	/**
	 * Taken from AudioRecorder.getInstance, so views created with the same context work on one
	 * recorder; isRecord and voiceFilePath are read straight from it.
	 */
	protected AudioRecorder audioRecorder;
	protected String release_to_cancel = "";
	protected String move_up_to_cancel = "";
	protected boolean isImagesCustom = false;
	/**
	 * Optional; each call on it is guarded by a null check, so gestures work without one.
	 */
	private AudioRecorderView.OnGesturesListener onGesturesListener;
	/**
	 * Acquired in startRecording and released in stopRecoding, discardRecording or the start error
	 * path, keeping the screen from sleeping while audio is captured.
	 */
	protected PowerManager.WakeLock wakeLock;

	public AudioRecorderView(Context context) {
		super(context);
		init(context);
	}

	public AudioRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AudioRecorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Every constructor ends here, so the layout, the recorder with its audio record, the wake
	 * lock and the default hint texts exist before any touch event is handled.
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.ease_widget_voice_recorder, this);

		micImage = findViewById(R.id.mic_image);
		recordingHint = findViewById(R.id.recording_hint);

		audioRecorder = AudioRecorder.getInstance(context);
		audioRecorder.creatAudioRecord();

		wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "voice");

		// Resource defaults that setShowReleaseToCancelHint and setShowMoveUpToCancelHint can
		// replace later.
		release_to_cancel = context.getString(R.string.release_to_cancel);
		move_up_to_cancel = context.getString(R.string.move_up_to_cancel);
	}

	/**
	 * 按住说话touch事件
	 */
	public boolean onPressToSpeakBtnTouch(final View v, MotionEvent event,
										  EaseVoiceRecorderCallback easeVoiceRecorderCallback) {
		// Every branch returns true, so the button keeps receiving the later MOVE and UP events of
		// the same gesture.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				try {
					v.setPressed(true);
					if (onGesturesListener != null) {
						onGesturesListener.showWaveAnimation();
					}
					startRecording();
				} catch (Exception e) {
					// Only the pressed state is undone here, because startRecording catches its
					// own failures and restores the lock and visibility itself.
					v.setPressed(false);
				}
				return true;
			case MotionEvent.ACTION_MOVE: {
				// Y is relative to the touched view, so a negative value means the finger is above
				// its top edge; for example y = -20 shows the release-to-cancel hint, while y = 15
				// shows the move-up hint.
				if (event.getY() < 0) {
					showReleaseToCancelHint();
				} else {
					showMoveUpToCancelHint();
				}
				return true;
			}
			case MotionEvent.ACTION_UP:
				v.setPressed(false);
				if (onGesturesListener != null) {
					onGesturesListener.cancelWaveAnimation();
				}
				if (event.getY() < 0) {
					// discard the recorded audio.
					discardRecording();
					AudioRecorderView.this.setVisibility(View.INVISIBLE);

				} else {
					// stop recording and send voice file
					try {
						// stopRecoding returns 2, so with a non-null callback the voice file path
						// is delivered with a length of 2.
						int length = stopRecoding();
						if (length > 0) {
							if (easeVoiceRecorderCallback != null)
							    easeVoiceRecorderCallback.onVoiceRecordComplete(getVoiceFilePath(), length);
						} else if (length == 401) {
							CustomToast.show(context,context.getResources().getString(R.string.Recording_without_permission));
						} else {
							CustomToast.show(context,context.getResources().getString(R.string.long_press_recording));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				return true;
			// Covers ACTION_CANCEL and any other action; the recording is discarded, but the
			// button's pressed state is left as it was.
			default:
				discardRecording();
				if (onGesturesListener != null) {
					onGesturesListener.cancelWaveAnimation();
				}
				return true;
		}
	}

	public void startRecording() {
		// Bails out before the wake lock is acquired, so nothing needs releasing on this path.
		if (!CommonUtils.isSdcardExist()) {
			CustomToast.show(context,context.getResources().getString(R.string.Send_voice_need_sdcard_support));
			return;
		}
		try {
			wakeLock.acquire();
			AudioRecorderView.this.setVisibility(View.VISIBLE);
			recordingHint.setText(context.getString(R.string.move_up_to_cancel));
			recordingHint.setBackgroundColor(Color.WHITE);
			audioRecorder.startRecord();
		} catch (Exception e) {
			Log.e("异常",e.getMessage());
			if (wakeLock.isHeld())
				wakeLock.release();
			if (audioRecorder != null)
				audioRecorder.discardRecording();
			AudioRecorderView.this.setVisibility(View.INVISIBLE);
		}
	}

	public void showReleaseToCancelHint() {
		recordingHint.setText(release_to_cancel);
		recordingHint.setBackgroundColor(Color.WHITE);
	}

	public void showMoveUpToCancelHint() {
		recordingHint.setText("手指向上，取消发送");
		recordingHint.setBackgroundColor(Color.WHITE);
	}

	/**
	 * The wake lock is released whether or not anything is recording; the overlay is hidden only
	 * if the recorder reports it is recording, and any exception from the recorder is swallowed.
	 */
	public void discardRecording() {
		if (wakeLock.isHeld())

			wakeLock.release();

		try {
			if (audioRecorder.isRecording()) {
				audioRecorder.discardRecording();
				AudioRecorderView.this.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Hides the overlay and releases the lock before stopping the recorder, then returns the
	 * constant 2 rather than a measured length.
	 */
	public int stopRecoding() {

		AudioRecorderView.this.setVisibility(View.INVISIBLE);
		if (wakeLock.isHeld())
			wakeLock.release();
		audioRecorder.stopRecord();
		return 2;
	}

	public String getVoiceFilePath() {
		return audioRecorder.voiceFilePath;
	}

	public String getVoiceFileName() {
		return "2";
	}

	public boolean isRecording() {
		return audioRecorder.isRecord;
	}

	/**
	 * Supplies the frames that micImageHandler shows; each message's what value indexes this
	 * array, so it must be set first and must cover every index sent.
	 */
	public void setDrawableAnimation(Drawable[] micImages) {
		this.micImages = null;
		this.micImages = micImages;
	}

	public void setShowReleaseToCancelHint(String string) {
		this.release_to_cancel = string;
	}

	public void setShowMoveUpToCancelHint(String string) {
		this.move_up_to_cancel = string;
	}

	public void setOnGesturesListener(AudioRecorderView.OnGesturesListener onGesturesListener) {
		this.onGesturesListener = onGesturesListener;
	}

	/**
	 * Created without a Looper argument, so it runs handleMessage on the looper of the thread that
	 * constructed this view.
	 */
	protected Handler micImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			micImage.setImageDrawable(micImages[msg.what]);
		}
	};

	public interface EaseVoiceRecorderCallback {
		void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
	}

	public interface OnGesturesListener {
		void showWaveAnimation();

		void cancelWaveAnimation();
	}

	public void setCustomNamingFile(boolean customFlag, String CustomNamingStr) {

	}
}
