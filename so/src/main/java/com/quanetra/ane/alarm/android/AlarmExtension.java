/*
 * Entry point the runtime uses to create the extension context.
 */
package com.quanetra.ane.alarm.android;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AlarmExtension implements FREExtension {
	
		/**
		 * Static so that TimerAlarmService, which holds no extension reference, can reach the
		 * latest context. It is null until createContext runs.
		 */
		public static FREContext context;
        @Override
        public FREContext createContext(String extId) {
        	context = new AlarmContext();
                return context;
        }

        @Override
        public void dispose() {

        }

        @Override
        public void initialize() {

        }

}
