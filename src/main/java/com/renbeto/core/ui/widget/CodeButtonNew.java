/*
 * Verification-code button that counts down 120 seconds after startCountdown, updating its label
 * once a second through a CountdownHandler that calls back into handleMessage. It registers itself
 * as its own click listener and keeps the caller's listener separately, so a click reaches the
 * caller only while no countdown runs; otherwise the CountdownListener gets the seconds left. The
 * sending flag marks a running countdown, and detached, set when the view leaves the window, turns
 * every later click into a tracked no-op until resetCountdown runs again.
 */
package com.renbeto.core.ui.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.renbeto.core.handler.CountdownHandler;
import com.renbeto.core.handler.HandleMessageCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class CodeButtonNew extends AppCompatButton implements View.OnClickListener, HandleMessageCallback {
   private CountdownListener countdownListener;
   /**
    * Public static labels shared by every instance; changing one changes all buttons.
    */
   public static String codeText = "获取验证码";
   public static String voiceCodeText = "获取语音验证码";
   public static String countdownFormat = "%dS";
   public static String retryFormat = "请%d秒后重试";
   /**
    * Seconds remaining; set back to 120 on each reset.
    */
   private int countdown = 120;
   private CountdownHandler handler;
   private OnClickListener clickListener;
   private AtomicBoolean sending = new AtomicBoolean(false);
   private AtomicBoolean detached = new AtomicBoolean(false);
   /**
    * Picks which label getSourceText returns; every constructor sets CODE, and subclasses can
    * change it since it is protected.
    */
   protected CodeButtonNew.CodeType codeType;

   public CodeButtonNew(Context context) {
      super(context);
      this.codeType = CodeButtonNew.CodeType.CODE;
      this.initView(context, (AttributeSet)null, 0, 0);
   }

   public CodeButtonNew(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.codeType = CodeButtonNew.CodeType.CODE;
      this.initView(context, attrs, 0, 0);
   }

   public CodeButtonNew(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.codeType = CodeButtonNew.CodeType.CODE;
      this.initView(context, attrs, defStyle, 0);
   }

   public CodeButtonNew.CodeType getCodetype() {
      return this.codeType;
   }

   public void setICode(CountdownListener listener) {
      this.countdownListener = listener;
   }

   /**
    * Stores the caller's listener instead of registering it, so onClick can gate it on the sending
    * flag.
    */
   @Override
   public void setOnClickListener(OnClickListener listener) {
      this.clickListener = listener;
   }

   private void initView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
      this.handler = new CountdownHandler(this);
      // Calls super, because this class's own override would only store the listener.
      super.setOnClickListener(this);
   }

   /**
    * Resets to 120 and posts the first tick (what == 1) one second later.
    */
   public void startCountdown() {
      this.resetCountdown();
      this.handler.sendEmptyMessageDelayed(1, 1000L);
   }

   /**
    * Drops pending ticks and marks the button detached, which blocks clicks until the next
    * resetCountdown.
    */
   private void stopCountdown() {
      this.handler.clear();
      this.sending.set(false);
      this.detached.set(true);
   }

   public String getSourceText() {
      return this.codeType == CodeButtonNew.CodeType.CODE ? codeText : voiceCodeText;
   }

   /**
    * The label of the other code type, e.g. the voice label when codeType is CODE.
    */
   public String getSourceReverseText() {
      return this.codeType == CodeButtonNew.CodeType.CODE ? voiceCodeText : codeText;
   }

   /**
    * Shows the normal label and marks a countdown as running; the seconds appear only from the
    * first tick on.
    */
   public void resetCountdown() {
      this.setText(this.getSourceText());
      this.setSelected(true);
      this.countdown = 120;
      this.sending.set(true);
      this.detached.set(false);
   }

   @Override
   public void handleMessage(Message msg) {
      // Each tick lowers the count by one; e.g. the first tick turns 120 into 119 and the label
      // reads "119S" through countdownFormat, and the next tick is posted a second later.
      if (msg.what == 1) {
         --this.countdown;
         // At zero no further tick is posted, the label returns to getSourceText and sending
         // clears, so the next click goes to the caller's listener again.
         if (this.countdown <= 0) {
            this.setText(this.getSourceText());
            this.sending.set(false);
            this.setSelected(true);
         } else {
            this.setText(String.format(countdownFormat, this.countdown));
            this.handler.sendEmptyMessageDelayed(1, 1000L);
         }
      }

   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Stops ticks so the handler no longer updates a view that has left the window.
      this.stopCountdown();
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View v) {
      // Each exit path still reports the click to the analytics helper.
      if(v==null){
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
         return;
      }
      if (this.detached.get()) {
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
         return;
      }
      // The caller's listener runs only when one is set and no countdown is in progress; in every
      // other case a CountdownListener, if set, receives the seconds left, e.g. 87.
      if (this.clickListener != null && !this.sending.get()) {
         this.clickListener.onClick(v);
      } else if (this.countdownListener != null) {

         this.countdownListener.onTick(this.countdown);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }

   /**
    * Receives the remaining seconds when the button is clicked while the caller's listener is not
    * called.
    */
   public interface CountdownListener {
      void onTick(int remaining);
   }

   public enum CodeType {
      CODE,
      RECORDER
   }
}
