/*
 * Prints the fixed base version with ".1" appended, giving 1.0.1.
 */
package air.jp.dradavio.coco.alarm.gplay;

public class GetVersionCode {
	public static void main(String[] args) {
		final String ver="1.0";
		System.out.println(ver+".1");
	}
}
