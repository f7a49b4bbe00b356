/*
 * Checks that GetVersionCode.main prints 1.0.1, with surrounding whitespace ignored, by capturing
 * standard output.
 */
package air.jp.dradavio.coco.alarm.gplay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class GetVersionCodeTest {
	@Test
	public void printsTheVersionCode() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("1.0.1", printed.toString().trim());
	}
}
