/*
 * Tests XslProcessor's error path and XslLoader's custom stylesheet lookup, which tries the
 * directory in the custom path property before the classpath.
 */
package com.ibm.doc.conversionservices;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.doc.base.AbstractRuntimeContext;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XslProcessorTest {

	@Test
	void brokenStylesheetGivesNullAndLogsSevere() {
		List<String> logged = new ArrayList<>();
		// A handler on the logger named after XslProcessor catches what the processor logs as its
		// own source; the handler stays attached after the test.
		Logger.getLogger(XslProcessor.class.getName()).addHandler(new Handler() {
			public void publish(LogRecord r) { logged.add(r.getMessage()); }
			public void flush() { }
			public void close() { }
		});
		XslProcessor proc = new XslProcessor();
		// A truncated start tag cannot be compiled as a stylesheet.
		proc.setStreamXSL(new ByteArrayInputStream("<xsl:stylesheet".getBytes()));
		assertNull(proc.runTransform("<a/>"));
		// Only the start of the message is checked, so its inserts may vary; the logged list is
		// shown on failure.
		assertTrue(logged.stream().anyMatch(m -> m.startsWith("DOC5003S ")), logged.toString());
	}

	@Test
	void customStylesheetComesFromThePropertyDirectoryElseFromTheClasspath(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("a.xsl"), "<directory/>");
		// custom/a.xsl is expected to find a.xsl directly in this directory, without the custom/
		// part.
		System.setProperty(AbstractRuntimeContext.CUSTOM_PATH_PROPERTY, dir.toString());
		try (InputStream in = XslLoader.getInstance().loadCustomXsl("custom/a.xsl")) {
			assertEquals("<directory/>", new String(in.readAllBytes()));
		} finally {
			System.clearProperty(AbstractRuntimeContext.CUSTOM_PATH_PROPERTY);
		}
		// Without the property, the same name is found on the test classpath, whose a.xsl contains
		// <classpath/>.
		try (InputStream in = XslLoader.getInstance().loadCustomXsl("custom/a.xsl")) {
			assertTrue(new String(in.readAllBytes()).contains("<classpath/>"));
		}
	}
}
