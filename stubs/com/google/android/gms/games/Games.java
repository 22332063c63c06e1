// Stand-in for Google Play games' leaderboards, which live on Google's servers: submitted scores
// are kept in memory, in order, per leaderboard, and the leaderboard screen is an intent that
// names it.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static final class Leaderboards {
        public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
        public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
        private final Map<String, List<Long>> scores = new HashMap<>();

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            getSubmittedScores(leaderboardId).add(score);
        }

        /**
         * Not in the Play Games API; lets tests read back the scores that were submitted.
         */
        public synchronized List<Long> getSubmittedScores(String leaderboardId) {
            if (!scores.containsKey(leaderboardId)) {
                scores.put(leaderboardId, new ArrayList<Long>());
            }
            return scores.get(leaderboardId);
        }
    }
}
