// Stands in for a player at the phone: starts the launcher on the phone stand-in and plays the
// steps given in the property "steps" (tap x y; play seconds; back), printing what the phone
// shows after each. Surefire runs it only when named: mvn -q test -Dtest=PhoneRun
package phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneRun {

    @Test
    public void run() {
        Phone phone = new Phone();
        phone.play(1);
        System.out.println("start: " + phone.shows());
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            String[] words = step.trim().split("\\s+");
            switch (words[0]) {
                case "tap":
                    phone.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "play":
                    phone.play(Float.parseFloat(words[1]));
                    break;
                case "back":
                    phone.back();
                    break;
                default:
                    continue;
            }
            System.out.println(step.trim() + ": " + phone.shows());
        }
    }
}
