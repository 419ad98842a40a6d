/*
 * Stand-in for libmsaoaidsec.so, the device-identifier security library that MyApplication loads with
 * System.loadLibrary("msaoaidsec"). The real one ships only for Android devices; this empty library is
 * built for the machine's own processor so that the load succeeds and the app's start goes on.
 */
void msaoaidsec_stand_in(void) {}
