/*
 * Reads a text file line by line and collects its lines into a map keyed by consecutive ids
 * starting at 1, which getShow and get_show_size then serve. The first line is always skipped as a
 * header. Blank lines and lines with the comment prefix are also skipped. One prefixed line sets
 * Config.SERVERNAME instead of being stored. The reader's charset name and both prefixes come from
 * Andy decoders of other classes.
 */
package com.alvito.config;

import com.alvito.server.templates.L1CharName;
import com.galvarix.L1WilliamSystemMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述配置
 */
public class ConfigDescs {

    /**
     * Returns null for an id that was never stored, since HashMap.get yields null for an absent
     * key.
     */
    public static String getShow(int id) {
        try {
            // Boxing to Integer matches the Integer keys that load puts into the map.
            return (String) showTexts.get(new Integer(id));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void load() throws ConfigErrorException {
        try {
            final File fs = new File(showDescPath);
            final InputStream in = new FileInputStream(fs);
            final InputStreamReader reader = new InputStreamReader(in, L1CharName.Andy(EMPTY));
            final LineNumberReader lnr = new LineNumberReader(reader);
            // Because this starts false, the very first line is consumed as a header whatever it
            // holds.
            boolean isFirstLine = false;
            // The id only advances for stored lines. For example, header, blank, comment, "A", "B"
            // gives A id 1 and B id 2, so the ids have no gaps.
            int lineId = 1;
            String line = null;
            LineNumberReader lineNumberReader = lnr;
            while ((line = lineNumberReader.readLine()) != null) {
                if (!isFirstLine) {
                    isFirstLine = true;
                    lineNumberReader = lnr;
                    continue; // 头行分隔
                }
                if (line.trim().length() == 0) {
                    lineNumberReader = lnr;
                    continue; // 空行

                } else if (line.startsWith(L1WilliamSystemMessage.Andy(EMPTY))) {
                    lineNumberReader = lnr;
                    continue; // 注解
                }
                // replaceAll treats the decoded pattern as a regex. substring(12) then drops the
                // first 12 characters of what remains. A shorter line throws, and the catch
                // reports that as ConfigErrorException.
                if (line.startsWith(L1CharName.Andy(EMPTY))) {
                    line = line.replaceAll(L1WilliamSystemMessage.Andy(EMPTY), EMPTY);
                    Config.SERVERNAME = line.substring(12);
                    lineNumberReader = lnr;
                    continue;
                }
                // The map is never cleared here. A second load overwrites ids from 1 upward and
                // keeps any higher ids from before.
                showTexts.put(new Integer(lineId), line);
                lineId++;
                lineNumberReader = lnr;
            }
            in.close();
            reader.close();
            lnr.close();
        } catch (final Exception e) {
            throw new ConfigErrorException(L1CharName.Andy(EMPTY));
        }
    }

    /**
     * This counts only the stored text lines, not the header, blank, comment or server-name lines.
     */
    public static int get_show_size() {
        return showTexts.size();
    }

    private static final Map showTexts = new HashMap();

    private static final String showDescPath = "./config/show_desc.txt";

    private static final String EMPTY = "";

}
