/*
 * Runs the Trash plug-in on the server jar end to end. play() gives each call its own folder,
 * pipes the scripted lines in and returns every printed line. Expected outputs are built with
 * panes() and concat(): a view prints the title and then one slot, material and name line per
 * filled slot.
 */
package de.zenreVio.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.lang.ProcessBuilder.Redirect;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * Starts Trash.jar on the stand-in server in a folder of its own under target/ and plays typed lines.
 */
class TrashTest {

	static List<String> play(String... lines) throws Exception {
		Path run = Files.createTempDirectory(Files.createDirectories(Path.of("target/runs")), "trash");
		Files.copy(Path.of("target/Trash.jar"), Files.createDirectories(run.resolve("plugins")).resolve("Trash.jar"));
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar",
				Path.of("../stubs/bukkit/target/stub-server.jar").toAbsolutePath().toString())
				.directory(run.toFile()).redirectError(Redirect.INHERIT).start();
		// Closing stdin ends the script; readAllBytes then waits until the server exits.
		try (OutputStream in = server.getOutputStream()) {
			in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		}
		return new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
	}

	/**
	 * Nine panes from a given slot: panes(36) covers slots 36 to 44, the bottom row of 45 slots.
	 */
	static List<String> panes(int from) {
		return IntStream.range(from, from + 9).mapToObj(slot -> slot + " STAINED_GLASS_PANE §e").toList();
	}

	static List<String> concat(List<String>... parts) {
		return Stream.of(parts).flatMap(List::stream).toList();
	}

	@Test
	void trashOpensAndDrawsItsFrameInSteps() throws Exception {
		// The first view shows the title alone; after wait 15 the top row appears, after 6 more
		// the cream in slot 22, and after 6 more the bottom row.
		List<String> out = play("console /trash", "join Alex", "Alex /trash", "Alex view", "wait 15", "Alex view", "wait 6", "Alex view",
				"wait 6", "Alex view");
		List<String> magma = List.of("22 MAGMA_CREAM §eTRASH");
		assertEquals(concat(List.of("Trash is active", "[console] §cDu musst ein Spieler sein.", "§bTRASH", "§bTRASH"), panes(0),
				List.of("§bTRASH"), panes(0), magma, List.of("§bTRASH"), panes(0), magma, panes(36)), out);
	}

	@Test
	void clickGuardKeepsTheFrameAndWhatIsDroppedInIsGoneOnClose() throws Exception {
		// Clicks on pane slots 4 and 40 and on the cream at 22 are cancelled; the empty slot 10
		// takes the held apple.
		List<String> out = play("join Alex", "Alex /trash", "wait 30", "Alex hold GOLDEN_APPLE", "Alex click 4", "Alex click 22",
				"Alex click 40", "Alex click 10", "Alex view", "Alex close", "Alex /trash", "wait 30", "Alex view");
		List<String> frame = concat(panes(0), List.of("22 MAGMA_CREAM §eTRASH"), panes(36));
		// Reopened after close, the trash shows only the frame, so the apple is gone.
		assertEquals(concat(List.of("Trash is active", "click 4: cancelled", "click 22: cancelled", "click 40: cancelled",
				"click 10: not cancelled", "§bTRASH"), panes(0), List.of("10 GOLDEN_APPLE null", "22 MAGMA_CREAM §eTRASH"), panes(36),
				List.of("§bTRASH"), frame), out);
	}
}
