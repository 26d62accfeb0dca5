package com.quanebex.belote;

/**
 * One row of the ranking table: RankActivity keeps a list of them while it reads the server's
 * answer.
 */
public class CustomRank {
}
