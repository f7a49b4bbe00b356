/*
 * Drives the alarm extension under Robolectric through an AirHost, calling its functions by name
 * with ActionScript-style arguments. It then checks the shadowed system services: scheduled
 * alarms, the saved preferences, started activities, toasts, the vibrator, notifications and
 * audio. Alarms are fired with the host's fireNextAlarm or directly through the shadow
 * AlarmManager, and host.events is compared with the status events expected.
 */
package com.quanetra.ane.alarm.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.os.Vibrator;

import com.adobe.air.AppEntry;
import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AlarmExtensionTest {
	private static final String APP = "air.jp.dradavio.coco.alarm.gplay";
	private AirHost host;
	private FREContext alarm;

	/**
	 * Each test gets its own host and a context loaded by the extension's class name, with no
	 * extra argument.
	 */
	@Before
	public void load() throws Exception {
		host = new AirHost(null);
		alarm = host.load(AlarmExtension.class.getName(), null);
	}

	/**
	 * The preferences file that TimerSetFunction writes each slot to, read back to check what was
	 * saved.
	 */
	private SharedPreferences prefs() {
		return host.getActivity().getSharedPreferences("local_data", Context.MODE_PRIVATE);
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) host.getActivity().getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Class name of the next activity the application started, or null when there is none; each
	 * call consumes one start.
	 */
	private String launched() {
		android.content.Intent started = shadowOf(host.getActivity().getApplication()).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void timerSetFunctionSavesTheSlotAndSchedulesAPastTimeForTomorrow() throws Exception {
		Calendar noon = Calendar.getInstance();
		noon.setTimeInMillis(System.currentTimeMillis());
		noon.add(Calendar.DATE, 1);
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 0);
		noon.set(Calendar.SECOND, 0);
		noon.set(Calendar.MILLISECOND, 0);
		// The clock is set to noon tomorrow, so 11:30 has already passed on that day.
		SystemClock.setCurrentTimeMillis(noon.getTimeInMillis());

		assertEquals("3", host.call(alarm, "TimerSetFunction", "11:30", "3", APP, "11").getAsString());
		ShadowAlarmManager.ScheduledAlarm scheduled = alarms().peekNextScheduledAlarm();
		// Trigger is the next 11:30: noon plus 23 hours (82,800,000 ms) plus 30 minutes (1,800,000
		// ms), repeating daily.
		assertEquals(noon.getTimeInMillis() + 23 * 3600000 + 1800000, scheduled.triggerAtTime);
		assertEquals(AlarmManager.INTERVAL_DAY, scheduled.interval);
		assertEquals(APP, prefs().getString("start_app", null));
		assertEquals("11:30", prefs().getString("alarm_time_3", null));
		for (int day = 1; day <= 7; day++) {
			// Day string "11" covers only the first two of the seven days, so weekday1_3 and
			// weekday2_3 are 1, days 3 to 7 are 0, and none is missing (-1).
			assertEquals(day <= 2 ? 1 : 0, prefs().getInt("weekday" + day + "_3", -1));
		}
	}

	@Test
	public void theAlarmFiringTellsTheContextAndLaunchesThePackage() throws Exception {
		host.call(alarm, "TimerSetFunction", "7:30", "0", APP, "1111111");
		host.fireNextAlarm();

		// With every day on and a live context, firing sends exactly one event naming slot 0,
		// starts AppEntry, and leaves nothing pending, so TimerCheckFunction answers -1.
		assertEquals(Arrays.asList("alarm_start 0"), host.events);
		assertEquals(AppEntry.class.getName(), launched());
		assertEquals(-1, host.call(alarm, "TimerCheckFunction").getAsInt());
	}

	@Test
	public void withNoLiveContextTheFiredSlotWaitsForTimerCheckFunction() throws Exception {
		host.call(alarm, "TimerSetFunction", "7:30", "4", APP, "1111111");
		// With the static context cleared, firing still launches the app but sends no event.
		AlarmExtension.context = null;
		host.fireNextAlarm();

		assertTrue(host.events.isEmpty());
		assertEquals(AppEntry.class.getName(), launched());
		assertEquals(4, host.call(alarm, "TimerCheckFunction").getAsInt());
		// Slot 4 stays reported by TimerCheckFunction until TimerSetFlagFunction returns true,
		// after which the check answers -1 again.
		assertTrue(host.call(alarm, "TimerSetFlagFunction").getAsBool());
		assertEquals(-1, host.call(alarm, "TimerCheckFunction").getAsInt());
	}

	@Test
	public void aSlotOffTodayFiredLateOrWithItsPackageGoneDoesNotLaunch() throws Exception {
		host.call(alarm, "TimerSetFunction", "7:30", "0", APP, "0000000");
		host.fireNextAlarm();
		// With all seven days off, firing shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		host.call(alarm, "TimerSetFunction", "7:30", "0", APP, "1111111");
		ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
		// Firing 120,000 ms (two minutes) after the trigger time shows "Alarm Error", sends no
		// event and launches nothing.
		SystemClock.setCurrentTimeMillis(next.triggerAtTime + 120000);
		alarms().fireAlarm(next);
		host.settle();
		assertEquals("Alarm Error", ShadowToast.getTextOfLatestToast());
		assertTrue(host.events.isEmpty());
		assertNull(launched());

		host.call(alarm, "TimerSetFunction", "7:30", "0", "com.example.gone", "1111111");
		// For a package that is not installed, the event is still sent but no activity starts.
		host.fireNextAlarm();
		assertEquals(Arrays.asList("alarm_start 0"), host.events);
		assertNull(launched());
	}

	@Test
	public void checkTimerStatusSchedulesAgainEverySlotButACancelledOrEmptyOne() throws Exception {
		host.call(alarm, "TimerSetFunction", "7:30", "0", APP, "1111111");
		host.call(alarm, "TimerSetFunction", "8:30", "1", APP, "1111111");
		// An empty time string schedules nothing, so after slot 1 is cancelled only slots 0 and 3
		// remain scheduled.
		host.call(alarm, "TimerSetFunction", "", "2", APP, "1111111");
		host.call(alarm, "TimerSetFunction", "9:30", "3", APP, "1111111");
		assertEquals("1", host.call(alarm, "CancelAlarm", "1").getAsString());
		assertEquals(2, alarms().getScheduledAlarms().size());

		AlarmManager manager = (AlarmManager) host.getActivity().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms().getScheduledAlarms()) {
			// The alarms are cancelled straight in AlarmManager, so only CheckTimerStatus can
			// bring them back.
			manager.cancel(scheduled.operation);
		}
		assertTrue(host.call(alarm, "CheckTimerStatus").getAsBool());
		// Slot numbers are read from each PendingIntent's timer_no extra and sorted, so the order
		// of scheduling does not matter.
		assertEquals(List.of(0, 3), alarms().getScheduledAlarms().stream()
				.map(scheduled -> shadowOf(scheduled.operation).getSavedIntent().getIntExtra("timer_no", -1))
				.sorted().collect(Collectors.toList()));
	}

	@Test
	public void vibrationSetFunctionVibratesUntilTurnedOff() throws Exception {
		Vibrator vibrator = (Vibrator) host.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		// Argument 1 starts vibration with repeat index 0, so the pattern loops until argument 0
		// stops it; the function returns null.
		assertNull(host.call(alarm, "VibrationSetFunction", 1));
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(0, shadowOf(vibrator).getRepeat());

		host.call(alarm, "VibrationSetFunction", 0);
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void notificationFunctionFallsBackOnEmptyTextsAndOnAPackageWithNoIconOrLaunchIntent() throws Exception {
		host.call(alarm, "TimerSetFunction", "7:30", "0", APP, "1111111");
		NotificationManager manager = (NotificationManager) host.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

		// Empty strings fall back to "Alarm Message" as ticker and "Alarm Application" as title,
		// and the function returns its first argument. For this package the icon is the package's
		// own "icon" drawable and the content intent opens AppEntry.
		assertEquals("", host.call(alarm, "NotificationFunction", "", "").getAsString());
		Notification posted = shadowOf(manager).getNotification(0);
		assertEquals(host.getActivity().getResources().getIdentifier("icon", "drawable", APP), posted.icon);
		assertTrue(posted.icon != 0);
		assertEquals("Alarm Message", posted.tickerText);
		assertEquals("Alarm Application", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(AppEntry.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		// A package installed with no resources or launch intent gets the extension's
		// R.drawable.alarm icon and no content intent.
		shadowOf(host.getActivity().getPackageManager()).installPackage(other);
		host.call(alarm, "TimerSetFunction", "7:30", "0", other.packageName, "1111111");
		assertEquals("Nap", host.call(alarm, "NotificationFunction", "Nap", "").getAsString());
		posted = shadowOf(manager).getNotification(0);
		assertEquals(R.drawable.alarm, posted.icon);
		assertNull(posted.contentIntent);

		host.call(alarm, "CancelNotificationFunction");
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void volumeSetFunctionSetsTheShareAndEachRingerMode() throws Exception {
		AudioManager audio = (AudioManager) host.getActivity().getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int[] modes = {AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL};
		// Mode arguments 0, 1 and 2 select the silent, vibrate and normal ringer modes, in that
		// order.
		for (int mode = 0; mode < modes.length; mode++) {
			host.call(alarm, "VolumeSetFunction", 0.5, mode);
			assertEquals(modes[mode], host.call(alarm, "GetRingerModeFunction").getAsInt());
		}
		// Mode 7 is none of the three, and the ringer stays at normal, the mode the loop ended on.
		host.call(alarm, "VolumeSetFunction", 0.5, 7);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		// Volume 0.5 of the music stream's maximum is rounded down: a maximum of 15, for example,
		// gives 7, so VolumeGetFunction reports 7/15, about 0.467, not 0.5.
		assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals((double) (max / 2) / max, host.call(alarm, "VolumeGetFunction").getAsDouble(), 1e-9);
	}
}
