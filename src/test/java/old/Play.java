package old;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Starts the game for a person and plays a script: `mvn -q test -Dtest=Play -Dscript=FILE`.
 * Each line of the script is one step: `wait MS`, `tap X Y` (game coordinates, 640x360), `back`, or
 * `shot FILE.png` (the game's back buffer); `#` starts a comment.
 */
@RunWith(MidpRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		String script = System.getProperty("script");
		if (script == null) {
			throw new IllegalArgumentException("give the script with -Dscript=FILE");
		}
		GameDriver game = new GameDriver();
		try {
			for (String line : Files.readAllLines(Paths.get(script))) {
				// The comment is cut before splitting, so a blank or comment-only line gives one
				// empty word and falls to the empty case.
				String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
				switch (w[0]) {
				case "":
					break;
				case "wait":
					// A step without its number fails with an index error, not with the
					// unknown-step message.
					game.waitMs(Long.parseLong(w[1]));
					break;
				case "tap":
					game.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "back":
					game.back();
					break;
				case "shot":
					game.shot(w[1]);
					System.out.println("saved " + w[1]);
					break;
				default:
					throw new IllegalArgumentException("unknown step: " + line);
				}
			}
		} finally {
			// The game is stopped even when a step throws.
			game.stop();
		}
	}
}
