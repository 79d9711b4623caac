package com.dortera.browser.speedrun;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.Bundle;

/**
 * Job callback that starts SpeedRun with BEGIN and the schedule flag, then finishes the job
 * without rescheduling. If startService throws, the error is printed and the job is finished
 * with a reschedule.
 */
public final class ScheduleStarter implements Runnable {
    public final Schedule service;
    public final JobParameters params;

    public ScheduleStarter(Schedule service, JobParameters params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public final void run() {
        Schedule service = this.service;
        try {
            Bundle b = new Bundle();
            Intent i = new Intent(service.getApplicationContext(), SpeedRun.class);
            b.putString("action", SpeedRun.Action.BEGIN.name());
            b.putBoolean("schedule", true);
            service.startService(i.putExtras(b));
            service.jobFinished(params, false);
        } catch (Exception e) {
            e.printStackTrace();
            service.jobFinished(params, true);
        }
    }
}
