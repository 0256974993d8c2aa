/*
 * Builds one JavaMail Session at construction from the stored SMTP settings and reuses it for
 * every message. The three public senders differ only in the body MIME type and whether a file is
 * attached, and all of them call send. Each message holds one body part plus an optional
 * attachment part. Transport.send connects, sends and closes on each call, and any failure
 * propagates to the caller as an exception.
 */
package com.ixbevia.teamkonnect.bugreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends the report mails of BugUtils over SMTP (JavaMail for Android), through the mail server
 * that the sync stores from GetBugReportSettings: Settings_SMTPServer, Settings_Port,
 * Settings_SSLRequired ("1"/"true" for STARTTLS), and the login Settings_FromEmail and
 * Settings_FromEmailPassword.
 */
public class GmailSender {
	private static final String MODULE = "GmailSender";
	/**
	 * Used for both the connection timeout and the socket read timeout: 30000 milliseconds, given
	 * as a string property value.
	 */
	private static final String TIMEOUT = "30000";

	private final Session session;

	public GmailSender(Context context) {
		SharedPreferences mPreferences = AppUtils.getAppPreference();
		final String user = mPreferences.getString("Settings_FromEmail", "");
		final String password = mPreferences.getString("Settings_FromEmailPassword", "");
		String ssl = mPreferences.getString("Settings_SSLRequired", "");

		Properties props = new Properties();
		props.put("mail.smtp.host", mPreferences.getString("Settings_SMTPServer", ""));
		// The port defaults to 25 when no value is stored.
		props.put("mail.smtp.port", mPreferences.getString("Settings_Port", "25"));
		// STARTTLS is switched on only for "1" or "true" in any letter case. Any other value, such
		// as "yes" or an empty string, leaves it off.
		props.put("mail.smtp.starttls.enable", String.valueOf(ssl.equals("1") || ssl.equalsIgnoreCase("true")));
		// Authentication is requested only when a password is stored. With an empty password,
		// JavaMail never asks the authenticator below for credentials.
		props.put("mail.smtp.auth", String.valueOf(!password.equals("")));
		props.put("mail.smtp.connectiontimeout", TIMEOUT);
		props.put("mail.smtp.timeout", TIMEOUT);
		session = Session.getInstance(props, new javax.mail.Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				// user and password are captured once at construction, so changed preferences take
				// effect only in a new GmailSender.
				return new PasswordAuthentication(user, password);
			}
		});
	}

	/**
	 * Synchronized on this instance, so callers sharing one sender send one message at a time.
	 */
	public synchronized void sendMailHtml(String subject, String body, String sender, String recipients, String bcc) throws Exception {
		send(subject, body, "text/html; charset=utf-8", sender, recipients, bcc, null);
	}

	public synchronized void sendMailHtml(String subject, String body, String sender, String recipients, String bcc, File attachment) throws Exception {
		send(subject, body, "text/html; charset=utf-8", sender, recipients, bcc, attachment);
	}

	public synchronized void sendMail(String subject, String body, String sender, String recipients, String bcc, File attachment) throws Exception {
		send(subject, body, "text/plain; charset=utf-8", sender, recipients, bcc, attachment);
	}

	private void send(String subject, String body, String type, String sender, String recipients, String bcc, File attachment) throws Exception {
		Log.d(MODULE, "send - " + subject);
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(sender));
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
		message.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc));
		message.setSubject(subject, "UTF-8");
		message.setSentDate(new Date());

		MimeMultipart content = new MimeMultipart();
		MimeBodyPart text = new MimeBodyPart();
		// The type string carries the charset, for example "text/html; charset=utf-8", so the body
		// is encoded as UTF-8. The subject gets UTF-8 separately above.
		text.setContent(body, type);
		content.addBodyPart(text);
		if (attachment != null) {
			MimeBodyPart file = new MimeBodyPart();
			// The attachment becomes a second part after the body. attachFile names that part
			// after the file.
			file.attachFile(attachment);
			content.addBodyPart(file);
		}
		message.setContent(content);
		Transport.send(message);
	}
}
