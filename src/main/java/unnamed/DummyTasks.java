/*
 * Independent helper methods with no fields and no shared state: static printers that write one
 * decoded string to standard output, instance methods that compare successive clock readings,
 * methods that wrap a checked exception in an unchecked one, methods that return a new Date, and
 * fixed-length counting loops. No method calls another, so they can be called in any order and any
 * number of times. The string arrays passed to the printers are never read, and the clock and
 * exception methods share one pattern repeated under different names.
 */
package unnamed;

import java.util.Date;

public class DummyTasks {

    /**
     * Ignores args; the string is decoded on each call, then printed with a line separator.
     */
    public static void printMessage(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Same shape as printMessage: args is not read and the output depends only on the decoded
     * string.
     */
    public static void printLine(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printText(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void echoMessage(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void showMessage(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void writeMessage(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void logMessage(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void emitMessage(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void outputMessage(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void displayMessage(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printOutput(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void echoText(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void writeLine(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void showText(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Each call allocates a new Date holding the current wall-clock time in milliseconds, so two
     * calls never return the same object.
     */
    public Date createDate() {
        return new Date();
    }

    public void checkClock() {
        // Reads the clock again in each condition, so the three branches compare startTime with up
        // to two separate later readings. Example: startTime 1000, the first reread gives 1000
        // (not less), the second gives 1001 (not equal), so the last branch prints.
        long startTime = System.currentTimeMillis();
        // System.currentTimeMillis follows the wall clock, so this branch runs only if the system
        // time is set back between the two readings.
        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void throwWrapped() {
        // Always ends by throwing: callers get a RuntimeException whose getCause is the checked
        // Exception carrying the decoded message.
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            // Wrapping lets the method omit a throws clause while keeping the original exception
            // as the cause.
            throw new RuntimeException(e);
        }
    }

    public void compareClock() {
        // Same three-reading comparison as checkClock, with the same branch rules.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void failWrapped() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseWrapped() {
        // Same wrapping as throwWrapped; the caller must catch RuntimeException, not Exception
        // specifically, to handle it without a throws clause.
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a fresh Date for the moment of the call, like createDate.
     */
    public Date createTimestamp() {
        return new Date();
    }

    public void probeClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void testClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void throwChecked() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date createDateStamp() {
        return new Date();
    }

    public void sampleClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void inspectClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void verifyClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Identical in behavior to throwWrapped; each call builds a new cause exception.
     */
    public void rethrowUnchecked() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void measureClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void wrapAndThrow() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failUnchecked() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date createDateRecord() {
        return new Date();
    }

    public Date createDateTick() {
        return new Date();
    }

    public void examineClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Date currentDate() {
        return new Date();
    }

    public Date newDate() {
        return new Date();
    }

    public void idleLoop() {
        // Counts i from 0 to 9 with an empty body; it reads and writes no state and returns
        // nothing.
        for (int i = 0; i < 10; i++) {
            // NOP
        }
    }

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
            // NOP
        }
    }

    public void busyLoop() {
        for (int i = 0; i < 10; i++) {
            // NOP
        }
    }
}
