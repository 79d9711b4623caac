/*
 * JobService that runs each started job on a new thread through ScheduleStarter, so onStartJob
 * returns at once.
 */
package com.dortera.browser.speedrun;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class Schedule extends JobService {
    @Override
    public final void onCreate() {
        android.support.v4.media.session.a_2.C();
        super.onCreate();
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        new Thread(new ScheduleStarter(this, params)).start();
        // True means the job's work goes on after this returns.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // True asks the system to reschedule a stopped job.
        return true;
    }
}
