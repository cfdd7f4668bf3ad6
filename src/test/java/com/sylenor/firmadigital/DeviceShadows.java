package com.sylenor.firmadigital;

import android.icu.lang.UCharacter;
import android.os.Process;
import android.text.AndroidCharacter;

import java.lang.management.ManagementFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * Platform calls that are native on a device and answer 0 under Robolectric; the checks of
 * MainActivity, WebAppInterface and AntiTamperingPlugin build their lookup triples from them, so
 * the host answers them as a device does. Registered in robolectric.properties.
 */
public final class DeviceShadows {
    private DeviceShadows() {}

    @Implements(AndroidCharacter.class)
    public static class MirroredCharacters {
        @Implementation
        protected static char getMirror(char ch) {
            // ICU gives the mirrored code point as an int; the cast keeps it in one char.
            return (char) UCharacter.getMirror(ch);
        }
    }

    @Implements(Process.class)
    public static class GroupNames extends ShadowProcess {
        /** The host has no Android groups, so every name is unknown. */
        @Implementation
        protected static int getGidForName(String name) {
            return -1;
        }

        @Implementation
        protected static long getElapsedCpuTime() {
            // Needs the com.sun.management bean; process CPU time comes in nanoseconds, divided by
            // 1,000,000 into the milliseconds that Process.getElapsedCpuTime returns.
            return ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean())
                    .getProcessCpuTime() / 1000000L;
        }
    }
}
