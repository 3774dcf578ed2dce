/*
 * Reads R source files line by line with regular expressions and compares each int constant and
 * each int array they declare with the same field of the compiled R classes, loaded by reflection.
 * check walks the files of one package and tracks the nested class that the last class header
 * named, so each int field is looked up in R$ of that class, while arrays are looked up in
 * R$styleable. Mismatches are collected by name and reported together in one assertion. The count
 * of compared fields is returned so that each test can also pin how many fields were seen.
 */
package com.m800.liveconnect.mobile.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

// The generated R classes give every resource the id that the first commit's R files (still in the tree, left out
// of the build by pending.txt) give it.
public class PinnedIdsTest {
  private static final Pattern CLASS = Pattern.compile("class (\\w+)\\s*\\{");
  private static final Pattern INT = Pattern.compile("static int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
  private static final Pattern ARRAY = Pattern.compile("static int\\[\\] (\\w+)\\s*=\\s*\\{([^}]*)\\}");

  private static int check(String pkg, String... files) throws Exception {
    int checked = 0;
    List<String> wrong = new ArrayList<>();
    for (String file : files) {
      Path path = Paths.get("src/main/java", pkg.replace('.', '/'), file);
      String type = null;
      for (String line : Files.readAllLines(path)) {
        Matcher c = CLASS.matcher(line);
        // The outer R header is skipped so that type stays the nested class: after a line such as
        // "public static final class string {", the ints that follow are read from R$string.
        if (c.find() && !c.group(1).equals("R")) type = c.group(1);
        Matcher i = INT.matcher(line);
        if (i.find()) {
          // Decoding as a long and then narrowing keeps hex values above 0x7fffffff as their int
          // bits, where Integer.decode would throw.
          int expected = (int) Long.decode(i.group(2)).longValue();
          int actual = Class.forName(pkg + ".R$" + type).getField(i.group(1)).getInt(null);
          if (expected != actual) wrong.add(type + "." + i.group(1));
          checked++;
        }
      }
      // Array initializers can run over several lines, so arrays are matched over the whole text
      // rather than line by line.
      String text = new String(Files.readAllBytes(path));
      Matcher a = ARRAY.matcher(text);
      while (a.find()) {
        int[] expected = Arrays.stream(a.group(2).split(",")).map(String::trim).mapToInt(Integer::parseInt).toArray();
        int[] actual = (int[]) Class.forName(pkg + ".R$styleable").getField(a.group(1)).get(null);
        if (!Arrays.equals(expected, actual)) wrong.add("styleable." + a.group(1));
        checked++;
      }
    }
    assertTrue(String.join(", ", wrong), wrong.isEmpty());
    return checked;
  }

  @Test
  public void theAppsIdsAreTheFirstCommits() throws Exception {
    assertEquals(772, check("com.m800.liveconnect.mobile.agent", "R.java"));
  }

  @Test
  public void theUiKitsIdsAreTheFirstCommits() throws Exception {
    assertTrue(check("com.m800.liveconnect.mobile.sdk.uikit",
        "R.java", "R.2.java", "R.3.java", "R.4.java", "R.5.java", "R.6.java", "R.7.java") > 2700);
  }
}
