package com.pet.factory.ola;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: the stand-in server on 127.0.0.1, then the app in Robolectric as Android starts it
 * (StartScreen). Prints the texts on screen and writes a PNG of it (-Dpet.shot, default target/start.png).
 */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
