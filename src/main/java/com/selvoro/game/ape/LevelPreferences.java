/*
 * Derives a level's rules from its number alone: as many numbers as the level, three rounds, and a
 * next level one higher but capped at LEVEL_TOP.
 */
package com.selvoro.game.ape;

/**
 * Rules of one level: level n shows the numbers 1 to n on the fields, for ROUNDS rounds.
 * Levels run from LEVEL_MIN to the last level that Level shows.
 */
public class LevelPreferences {
  private static final int LEVEL_MIN = 3;
  /**
   * LEVEL_MAX levels counted from LEVEL_MIN end here; for example, a LEVEL_MAX of 7 would give a
   * top level of 9.
   */
  private static final int LEVEL_TOP = LEVEL_MIN + Level.LEVEL_MAX - 1;
  private static final int ROUNDS = 3;
  private int level;

  public LevelPreferences(int level) {
    this.level = level;
  }

  public int getLevel() {
    return level;
  }

  /** How many numbers stand on the fields in each round */
  public int getNumbers() {
    return level;
  }

  public int getRound() {
    return ROUNDS;
  }

  /** The level that a cleared level releases; the top level stays the top */
  public int nextLevel() {
    return Math.min(level + 1, LEVEL_TOP);
  }
}
