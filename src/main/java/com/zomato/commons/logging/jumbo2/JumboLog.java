/*
 * Prints tagged debug messages for the sync flow: each Loggable becomes its tag, a space, then its
 * message, logged under the fixed tag "JumboTest".
 */
package com.zomato.commons.logging.jumbo2;

import com.zomato.commons.logging.DebugLogger;

public class JumboLog {
    public static void log(Loggable log) {
        // A null entry is dropped without logging anything.
        if (log == null) {
            return;
        }

        DebugLogger.logInfo("JumboTest", log.getTag() + " " + log.getMessage());
    }
    
    public interface Loggable {
        String getTag();
        String getMessage();
    }
    
    /**
     * Plain tag and message holder that JumboSync uses to report sync progress.
     */
    public static class LogMessage implements Loggable {
        String tag = "";
        String message = "";
        
        public LogMessage(String tag, String message) {
            this.tag = tag;
            this.message = message;
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
