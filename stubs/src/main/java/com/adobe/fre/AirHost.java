// Stands in for the AIR runtime, the host that loads the extensions; it runs under Robolectric,
// which stands in for the Android device.
package com.adobe.fre;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import com.adobe.air.AppEntry;
import com.android.vending.billing.MarketBillingService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Loads an extension by class name, calls its functions with ActionScript values and hands the
 * status events back. Between calls it lets the main looper run and starts the services that
 * the app started, as Android does.
 */
public class AirHost {
    /** Each status event as "code level", in the order they came. */
    public final List<String> events = new ArrayList<String>();
    private final PrintStream out;
    private final Activity activity;
    private int startId;

    /** out, when not null, is told each returned value and status event as it comes. */
    public AirHost(PrintStream out) {
        this.out = out;
        // The device's clock reads the time of day, its SD card is in, and its media plays any source.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.buildActivity(AppEntry.class).setup().get();
        Intent store = new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending");
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(store,
                new ComponentName("com.android.vending", MarketBillingService.class.getName()),
                Robolectric.buildService(MarketBillingService.class).create().get().onBind(store));
    }

    public Activity getActivity() {
        return activity;
    }

    public FREContext load(String extensionClass, String contextType) throws Exception {
        FREExtension extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
        extension.initialize();
        FREContext context = extension.createContext(contextType);
        context.host = this;
        return context;
    }

    /** args are Strings, Integers (int), Doubles (Number), Booleans or null. */
    public FREObject call(FREContext context, String function, Object... args) {
        FREObject[] values = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] == null ? null : new FREObject(args[i], null);
        }
        FREObject result = context.getFunctions().get(function).call(context, values);
        print(function + " returned " + result);
        settle();
        return result;
    }

    /** Lets the device's clock run to the next scheduled alarm, and fires it. */
    public void fireNextAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        SystemClock.setCurrentTimeMillis(next.triggerAtTime);
        print("clock at " + new Date(next.triggerAtTime));
        alarms.fireAlarm(next);
        settle();
    }

    @SuppressWarnings("unchecked")
    public void settle() {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity.getApplication()).getNextStartedService();
            if (started == null) {
                return;
            }
            // Robolectric lists a bound intent too; the binding serves it.
            if (started.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Service> service = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
                Robolectric.buildService(service, started).create().startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    void dispatch(String code, String level) {
        events.add(code + " " + level);
        print("event " + code + " " + level);
    }

    private void print(String line) {
        if (out != null) {
            out.println(line);
        }
    }
}
