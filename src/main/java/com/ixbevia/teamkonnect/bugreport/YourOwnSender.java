/*
 * An ACRA report sender whose send method has an empty body, so it returns without reading the
 * report or throwing.
 */
package com.ixbevia.teamkonnect.bugreport;

import android.content.Context;

import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class YourOwnSender implements ReportSender {


    @Override
    public void send(Context context, CrashReportData report) throws ReportSenderException {
    }
}
