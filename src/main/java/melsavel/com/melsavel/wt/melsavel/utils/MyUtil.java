/*
 * Debounces taps: isFastClick returns true for a call within 500 ms of the last accepted call, and
 * only accepted calls update lastTime.
 */
package melsavel.com.melsavel.wt.melsavel.utils;

class MyUtil {

    private static long lastTime;

    public static boolean isFastClick(){
        boolean isClick = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < 500){
            isClick = true;
        }else {
            lastTime = currentTime;
        }

        return isClick;
    }


}
