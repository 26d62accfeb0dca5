package com.quanebex.belote;

/**
 * One row of the ranking table. RankActivity creates an empty list of them while it reads the
 * server's answer, and fills the table straight from the JSON rows.
 */
public class CustomRank {
}
