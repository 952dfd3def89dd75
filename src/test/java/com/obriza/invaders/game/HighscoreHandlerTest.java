/*
 * Checks HighscoreHandler against a real file in a JUnit temporary folder. The file holds entries
 * in the name:score;; form, and the tests cover reading them in score order, adding to a full
 * table of ten, and saving.
 */
package com.obriza.invaders.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HighscoreHandlerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The handler is built after the write, so it reads exactly the given text.
	 */
	HighscoreHandler handler(String content) throws IOException {
		File file = folder.newFile("highscore.txt");
		FileHandle handle = new FileHandle(file);
		handle.writeString(content, false);
		return new HighscoreHandler(handle);
	}

	/** Ten entries, p10 with 1000 down to p1 with 100. */
	HighscoreHandler tenEntries() throws IOException {
		StringBuilder ten = new StringBuilder();
		// Gives p10:1000;; down to p1:100;;, a full table whose lowest score is 100.
		for (int i = 10; i >= 1; i--) ten.append("p").append(i).append(':').append(i * 100).append(";;");
		return handler(ten.toString());
	}

	String order(HighscoreHandler handler) {
		StringBuilder out = new StringBuilder();
		for (HighscoreHandler.Entry entry : handler.names) out.append(entry.name).append(entry.score).append(' ');
		return out.toString().trim();
	}

	@Test
	public void readsEntriesBestFirstWithTiesInFileOrder() throws IOException {
		// first and second tie at 30 and keep their file order.
		HighscoreHandler handler = handler("low:10;;first:30;;mid:20;;second:30;;");
		assertEquals("first30 second30 mid20 low10", order(handler));
	}

	@Test
	public void addEntryAmongTenPlacesABetterScoreAndRefusesAWorseOne() throws IOException {
		HighscoreHandler handler = tenEntries();

		assertFalse(handler.addEntry("last", 50));
		assertEquals(10, handler.names.size());

		// 650 lands at index 4, after 1000, 900, 800 and 700; a tie with 700 goes after the
		// existing p7.
		assertTrue(handler.addEntry("new", 650));
		assertEquals("new", handler.names.get(4).name);
		assertTrue(handler.addEntry("tie", 700));
		assertEquals("p7", handler.names.get(3).name);
		assertEquals("tie", handler.names.get(4).name);
	}

	@Test
	public void saveWritesTenEntriesAtMost() throws IOException {
		HighscoreHandler handler = tenEntries();
		handler.addEntry("top", 5000);
		handler.save();

		String saved = handler.file.readString();
		// split drops the trailing empty piece, so ten pieces mean ten of the eleven entries were
		// written, without the lowest, p1.
		assertEquals(10, saved.split(";;").length);
		assertTrue(saved.startsWith("top:5000;;p10:1000;;"));
		assertFalse(saved.contains("p1:100;;"));
	}
}
