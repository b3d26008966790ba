/*
 * Runs the plug-in end to end through the console in org.bukkit.craftbukkit.Main: each test feeds
 * a script of console lines with a fresh temporary data folder and checks the captured output,
 * mostly by counting text in it. run prepends a preamble where anna joins with the listed
 * permissions and clicks GLASS onto her helmet slot, which the plug-in wears, so each script
 * starts from a GLASS helmet.
 */
package de.velrator.helmetdrops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class HelmetDropsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Swaps System.in and System.out for byte streams around Main.main and restores them in
	 * finally; Main reads to end of input, then disables the plug-in.
	 */
	private String run(String... lines) throws Exception {
		StringBuilder input = new StringBuilder("join anna helmetdrops.usehelmet helmetdrops.drop helmetdrops.set.drop"
				+ " helmetdrops.set.amount helmetdrops.set.radius helmetdrops.set.lifetime helmetdrops.set.period\n"
				+ "anna cursor GLASS\nanna click 39\n");
		for (String line : lines) {
			input.append(line).append('\n');
		}
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.toString().getBytes()));
		System.setOut(new PrintStream(output, true, "UTF-8"));
		try {
			Main.main(new String[] { folder.getRoot().getPath() });
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return output.toString("UTF-8");
	}

	private static int count(String output, String text) {
		// Counts non-overlapping matches by how much removing them shortens the output: 29
		// characters holding "item 1 GLASS:0" twice shrink to 1, giving (29 - 1) / 14 = 2.
		return (output.length() - output.replace(text, "").length()) / text.length();
	}

	@Test
	public void loadingWritesTheDefaultsAndStartsTheTimer() throws Exception {
		String output = run("tick", "items");
		// Compares parsed YAML, so layout doesn't matter; the cast picks assertEquals(Object,
		// Object).
		assertEquals((Object) new Yaml().load(getClass().getResourceAsStream("/config.yml")),
				new Yaml().load(new FileInputStream(new File(folder.getRoot(), "config.yml"))));
		assertEquals(5, count(output, "item 1 GLASS:0"));
	}

	@Test
	public void wearingABlockMovesTheOldHelmetToTheCursor() throws Exception {
		// The chest click targets a throwaway chest's container slot, not the helmet.
		String output = run("anna cursor WOOL", "anna click chest 39", "anna cursor WOOL", "anna click 39");
		assertTrue(output.contains("anna: Block 'WOOL' is your head now.\nanna helmet 1 WOOL:0, cursor 1 GLASS:0"));
	}

	@Test
	public void eachPeriodDropsUnpickableItemsThatVanish() throws Exception {
		// Five in all means the listing after the command and 150 more ticks shows none, though
		// the world keeps items until age 6000.
		String output = run("tick 3", "items", "anna /helmetdrops", "tick 150", "items");
		assertEquals(5, count(output, "item 1 GLASS:0"));
		assertEquals(5, count(output, "pickup delay 6005"));
	}

	@Test
	public void theCommandTogglesDropping() throws Exception {
		// Five items in the one listing means the three ticks between the commands dropped
		// nothing.
		String output = run("anna /helmetdrops", "tick 3", "anna /helmetdrops", "tick", "items");
		assertTrue(output.contains("Dropping stopped!") && output.contains("Dropping started!"));
		assertEquals(5, count(output, "item 1"));
	}

	@Test
	public void setDropChangesTheDroppedMaterial() throws Exception {
		assertEquals(5, count(run("anna /helmetdrops set drop stone", "tick", "items"), "item 1 STONE:0"));
	}

	@Test
	public void setAmountChangesTheCount() throws Exception {
		assertEquals(2, count(run("anna /helmetdrops set amount 2", "tick", "items"), "item 1"));
	}

	@Test
	public void radiusZeroDropsEverythingAtOneSpotAboveTheEyes() throws Exception {
		// The player's eye is at 0.5 65.5 0.5, so items land 0.3 above it; the trailing space pins
		// z.
		assertEquals(5, count(run("anna /helmetdrops set radius 0", "tick", "items"), "at 0.5 65.8 0.5 "));
	}

	@Test
	public void setLifetimeKeepsItemsForLifetimeToLifetimePlusVarianceTicks() throws Exception {
		// The drop comes on the first tick and the world ages items after the scheduler, so
		// listings come 9 and 60 ticks after it; all five show only in the first.
		String output = run("anna /helmetdrops set lifetime 10", "tick", "anna /helmetdrops", "tick 8", "items", "tick 51", "items");
		assertEquals(5, count(output, "item 1"));
	}

	@Test
	public void setPeriodChangesTheTimer() throws Exception {
		String output = run("anna /helmetdrops set period 10", "tick 10", "items", "tick", "items");
		assertTrue(output.contains("Period set to 10 until plugin reload."));
		assertEquals(15, count(output, "item 1"));
	}

	@Test
	public void tabCompletesMaterialsSorted() throws Exception {
		// Main's split keeps the trailing empty word, so the last argument is empty and all twelve
		// Material constants come back.
		String output = run("anna tab helmetdrops set drop g", "anna tab helmetdrops set drop ");
		assertTrue(output.contains("[GLASS, GOLD_HELMET, GRASS]\n[AIR, CHAINMAIL_HELMET, DIAMOND_HELMET, DIRT, GLASS, GOLD_HELMET, "
				+ "GRASS, IRON_HELMET, LEATHER_HELMET, PUMPKIN, STONE, WOOL]"));
	}

	@Test
	public void disablingStopsTheTimer() throws Exception {
		// Bukkit still holds the run's server, so a tick after onDisable must drop nothing.
		run();
		Bukkit.getServer().tick();
		assertTrue(Bukkit.getServer().world.getHandle().items.isEmpty());
	}

	@Test
	public void clicksOfBlocksNotAllowedOrOfHelmetsOrWithoutPermission() throws Exception {
		// Main's helmet rule swaps DIAMOND_HELMET in; the one "is your head now." is the
		// preamble's.
		String output = run("anna cursor STONE", "anna click 39", "anna cursor DIAMOND_HELMET", "anna click 39", "join bob",
				"bob cursor GLASS", "bob click 39");
		assertTrue(output.contains("anna: \u00a7eThis Block is not allowed!\nanna helmet 1 GLASS:0, cursor 1 STONE:0"));
		assertTrue(output.contains("anna helmet 1 DIAMOND_HELMET:0, cursor 1 GLASS:0"));
		assertEquals(1, count(output, "is your head now."));
		assertTrue(output.contains("bob: \u00a7cYou don't have the permission to do that!\nbob helmet 0 AIR:0, cursor 1 GLASS:0"));
	}

	@Test
	public void configDropAndDataAndANewBlockClearingTheOverrides() throws Exception {
		Files.write(new File(folder.getRoot(), "config.yml").toPath(), "blocks: {WOOL: {drop: PUMPKIN}}".getBytes());
		String output = run("anna cursor GRASS 2", "anna click 39", "anna /helmetdrops set amount 1", "tick",
				"anna cursor WOOL 3", "anna click 39", "tick 3", "items");
		// The DIRT:2 item from the amount-1 tick is still listed beside five PUMPKIN items, so
		// wearing WOOL restored the amount.
		assertEquals(1, count(output, "item 1 DIRT:2"));
		assertEquals(5, count(output, "item 1 PUMPKIN:14"));
	}

	@Test
	public void consoleAndPlayersWithoutPermissionAndWrongShapes() throws Exception {
		String output = run("/helmetdrops", "join bob", "bob /helmetdrops", "bob /helmetdrops set drop STONE",
				"bob /helmetdrops set amount 1", "bob /helmetdrops set radius 1", "bob /helmetdrops set lifetime 1",
				"bob /helmetdrops set period 1", "anna /helmetdrops set amount");
		assertTrue(output.contains("CONSOLE: Ingame use only!"));
		// Usage lines come from plugin.yml, printed by Main when onCommand returns false.
		assertEquals(2, count(output, ": /helmetdrops [set drop|amount|radius|lifetime|period <value>]"));
		assertEquals(5, count(output, "bob: \u00a7cYou don't have the permission to do that!"));
	}

	@Test
	public void setAnswersValuesOutOfRangeAndNoNumbers() throws Exception {
		String[] lines = { "amount 16", "amount 0", "radius 21", "radius -1", "lifetime 6001", "lifetime 0", "period 61",
				"period 0", "amount x", "radius x", "lifetime x", "period x", "drop nope" };
		for (int i = 0; i < lines.length; i++) {
			lines[i] = "anna /helmetdrops set " + lines[i];
		}
		String output = run(lines);
		for (String answer : new String[] { "maximum amount is 15", "maximum radius is 20", "maximum lifetime is 6000",
				"maximum period is 60", "minimum period is 1", "This is not a valid Material" }) {
			assertTrue(answer, output.contains(answer));
		}
		assertEquals(3, count(output, "This is not a valid value!"));
		assertEquals(4, count(output, "This is not a valid number!"));
	}
}
