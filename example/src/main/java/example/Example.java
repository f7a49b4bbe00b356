package example;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does the AIR runtime's part: runs a script, one step a line, under Robolectric as the device.
 * <pre>
 * load EXTENSION_CLASS [CONTEXT_TYPE]   loads an extension and makes its context
 * call FUNCTION [ARG ...]               "text" is a String, 5 an int, 2.5 a Number, true a Boolean
 * alarm                                 runs the device's clock to the next alarm, which fires
 * </pre>
 * The script is a file named by the one argument, or the arguments with ";" between lines.
 */
public class Example {
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    public static void main(String[] args) throws Exception {
        File file = new File(args.length == 1 ? args[0] : "");
        String script = file.isFile() ? Files.readString(file.toPath()) : String.join(" ", args).replace(";", "\n");
        // Robolectric loads the classes anew, so the script goes through a system property.
        System.setProperty("example.script", script);
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            AirHost host = new AirHost(System.out);
            FREContext context = null;
            for (String line : System.getProperty("example.script").split("\n")) {
                List<Object> words = new ArrayList<Object>();
                Matcher word = WORD.matcher(line.trim());
                while (word.find()) {
                    words.add(word.group(1) != null ? word.group(1) : value(word.group(2)));
                }
                if (words.isEmpty() || line.trim().startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                if ("load".equals(words.get(0))) {
                    context = host.load((String) words.get(1), words.size() > 2 ? (String) words.get(2) : null);
                } else if ("call".equals(words.get(0))) {
                    host.call(context, (String) words.get(1), words.subList(2, words.size()).toArray());
                } else if ("alarm".equals(words.get(0))) {
                    host.fireNextAlarm();
                } else {
                    throw new IllegalArgumentException("not a step: " + line);
                }
            }
        }

        private static Object value(String word) {
            if (word.equals("true") || word.equals("false")) {
                return Boolean.valueOf(word);
            }
            if (word.equals("null")) {
                return null;
            }
            if (word.matches("-?\\d+")) {
                return Integer.valueOf(word);
            }
            return word.matches("-?\\d*\\.\\d+") ? Double.valueOf(word) : word;
        }
    }
}
