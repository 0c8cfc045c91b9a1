// Stands in for the phone (the device): Robolectric is Android here, and this gives the launcher
// an 800x480 screen, the GL stand-in, frames at about 60 a second, taps, the back key, and the
// activities that the app starts.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.selrivan.lubvsdubfree.AndroidLauncher;
import com.selrivan.lubvsdubfree.RecordsActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

public class Phone {
    public static final int WIDTH = 800, HEIGHT = 480;
    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = GLStandIn.gl10();
    // what the phone shows, the top first: activities, and intents shown as opened
    private final Deque<Object> shown = new ArrayDeque<>();
    private long nextFrame;

    /** An intent that an app started and nothing here runs: the store, the leaderboard. */
    public static class Opened {
        public final Intent intent;
        final int requestCode;
        final Activity caller;

        Opened(Intent intent, int requestCode, Activity caller) {
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        @Override
        public String toString() {
            return "opened " + intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "");
        }
    }

    public Phone() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        shown.push(launcher);
        graphics = (AndroidGraphics) Gdx.graphics;
        graphics.setGL20(GLStandIn.gl20());
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        frame();
    }

    /** One frame, 1/60 s after the last one; the game reads real time, Android's clock keeps step. */
    public void frame() {
        long wait = nextFrame - System.nanoTime();
        if (wait > 0)
            LockSupport.parkNanos(wait);
        nextFrame = Math.max(nextFrame, System.nanoTime()) + FRAME_NANOS;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
        graphics.onDrawFrame(gl10);
        idle();
    }

    public void play(float seconds) {
        for (int i = 0; i < seconds * 60; i++)
            frame();
    }

    /** A tap at screen pixels, origin top left. */
    public void tap(float x, float y) {
        View view = graphics.getView();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    public void back() {
        Object top = shown.peek();
        if (top instanceof Opened) {
            Opened opened = (Opened) shown.pop();
            if (opened.requestCode >= 0)
                shadowOf(opened.caller).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        } else if (top == launcher) {
            View view = graphics.getView();
            boolean caught = view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            if (!caught)
                launcher.onBackPressed();
        } else {
            ((Activity) top).onBackPressed();
        }
        frame();
    }

    /** Runs what waits on the main looper and opens what the apps started. */
    private void idle() {
        ShadowActivity.IntentForResult started;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(launcher).getNextStartedActivityForResult();
            if (started != null)
                open(started.intent, started.requestCode);
        } while (started != null);
        shown.removeIf(o -> o instanceof Activity && o != launcher && ((Activity) o).isFinishing());
    }

    private void open(Intent intent, int requestCode) {
        Activity caller = (Activity) shown.stream().filter(o -> o instanceof Activity).findFirst().get();
        if (intent.getComponent() != null && intent.getComponent().getClassName().equals(RecordsActivity.class.getName()))
            shown.push(Robolectric.buildActivity(RecordsActivity.class, intent).setup().get());
        else
            shown.push(new Opened(intent, requestCode, caller));
    }

    /** The top of the phone: an activity or an Opened intent. */
    public Object top() {
        return shown.peek();
    }

    public Object screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    public boolean finished() {
        return launcher.isFinishing();
    }

    /** What the phone shows, in words. */
    public String shows() {
        Object top = top();
        if (top == launcher)
            return finished() ? "app finished" : "screen " + screen().getClass().getSimpleName();
        return top instanceof Opened ? top.toString() : "activity " + top.getClass().getSimpleName();
    }
}
