/*
 * Named int constants whose names spell out their own values, with NEG marking the negative ones.
 */
package com.zentaria.app.constants;

public interface StatusCodes {

  int CODE_1 = 1;
  int CODE_NEG_1 = -1;
  int CODE_2 = 2;
  int CODE_3 = 3;
  int CODE_4 = 4;
  int CODE_5 = 5;
  int CODE_NEG_7 = -7;
  int CODE_7 = 7;
  int CODE_8 = 8;
  int CODE_9 = 9;
  int CODE_10 = 10;
  int CODE_11 = 11;

  int CODE_100 = 100;
  int CODE_101 = 101;
  int CODE_102 = 102;

  int CODE_NEG_10101 = -10101;
}
