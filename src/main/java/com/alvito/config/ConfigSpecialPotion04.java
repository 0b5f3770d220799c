/*
 * Parses six special-potion settings from a properties file into public static fields. The charset
 * name and defaults come from L1NpcCount.Andy, and the keys and error message come from
 * FaceToFace.Andy.
 */
package com.alvito.config;

import com.alvito.server.templates.L1NpcCount;
import com.alvito.server.utils.FaceToFace;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 特殊药水设定
 */
public final class ConfigSpecialPotion04 {
    public static int Buff_02;
    public static int Gfx;
    public static int Buff_01;
    public static int Time;
    public static int Buff_03;
    private static final String EMPTY = "";
    public static boolean Remove;

    public static void load() throws ConfigErrorException {
        Properties p = new Properties();
        try {
            InputStream is = new FileInputStream(new File(EMPTY));
            InputStreamReader isr = new InputStreamReader(is, L1NpcCount.Andy(EMPTY));
            p.load(isr);
            is.close();

            // Order matters: when a parse throws, fields assigned before it keep their new values
            // and those after keep their old ones.
            Buff_01 = Integer.parseInt(p.getProperty(FaceToFace.Andy(EMPTY), L1NpcCount.Andy(EMPTY)));// 1
            Buff_02 = Integer.parseInt(p.getProperty(FaceToFace.Andy(EMPTY), L1NpcCount.Andy(EMPTY)));// 2
            Buff_03 = Integer.parseInt(p.getProperty(FaceToFace.Andy(EMPTY), L1NpcCount.Andy(EMPTY)));// 3
            Time = Integer.parseInt(p.getProperty(FaceToFace.Andy(EMPTY), L1NpcCount.Andy(EMPTY)));// 时间
            // parseBoolean never throws, so a malformed flag reads as false instead of failing the
            // load.
            Remove = Boolean.parseBoolean(p.getProperty(FaceToFace.Andy(EMPTY), L1NpcCount.Andy(EMPTY)));
            Gfx = Integer.parseInt(p.getProperty(FaceToFace.Andy(EMPTY), L1NpcCount.Andy(EMPTY)));// 动画ID

        } catch (Exception e) {
            throw new ConfigErrorException(FaceToFace.Andy(EMPTY));

        } finally {
            // Runs whether or not parsing succeeded, since the fields already hold their values.
            p.clear();
        }
    }
}
