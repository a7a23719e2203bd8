/*
 * Wraps one of three static HomePageTournamentCommands actions as a Runnable, passing the stored
 * commands object to the action that commandId selects.
 */
package com.garmin.android.apps.golf.service;

/**
 * Runs one of the {@link HomePageTournamentCommands} actions, selected by the command id.
 */
public final class TournamentCommandRunnable implements Runnable {
    public final int commandId;
    public final HomePageTournamentCommands commands;

    public TournamentCommandRunnable(HomePageTournamentCommands commands, int commandId) {
        this.commandId = commandId;
        this.commands = commands;
    }

    @Override
    public final void run() {
        // Ids 0 and 1 each pick their own action; every other id, including negative ones, falls
        // through to executeAfterHoleImages.
        switch (commandId) {
            case 0: {
                HomePageTournamentCommands.executeAfterCourseDetails(commands);
                return;
            }
            case 1: {
                HomePageTournamentCommands.fetchLeaderboardForScorecard(commands);
                return;
            }
            default: {
                HomePageTournamentCommands.executeAfterHoleImages(commands);
            }
        }
    }
}
