// Stand-in for the mail server (SMTP) that GetBugReportSettings names and the app's bug reports
// (bugreport/GmailSender, JavaMail) are sent through: a small SMTP sink (Node built-in net, no TLS)
// that takes AUTH LOGIN/PLAIN with the settings' login and hands each message it receives
// ({ From, To, Subject, Data }) to onMail.
'use strict';

const net = require('net');

const b64 = (s) => Buffer.from(s, 'base64').toString('utf8');

function createSmtp(opts) {
	return net.createServer((sock) => {
		let buf = '';
		let mail = null;   // the message being received
		let data = null;   // its lines once DATA started
		let auth = null;   // the AUTH step waiting for a line
		const reply = (s) => sock.write(s + '\r\n');
		const login = (user, pass) => reply(user === opts.user && pass === opts.password
			? '235 2.7.0 Authentication successful' : '535 5.7.8 Authentication failed');

		function line(l) {
			if (data) {
				if (l !== '.') return data.push(l.startsWith('.') ? l.slice(1) : l);
				const raw = data.join('\r\n');
				const head = raw.split(/\r\n\r\n/)[0].replace(/\r\n[ \t]+/g, ' ');
				const subject = /^Subject:[ \t]*(.*)$/mi.exec(head);
				opts.onMail(Object.assign(mail, { Subject: subject ? subject[1] : '', Data: raw }));
				mail = data = null;
				return reply('250 2.0.0 OK queued');
			}
			if (auth) {
				const step = auth;
				auth = null;
				if (step.user === undefined) {
					auth = { user: b64(l) };
					return reply('334 ' + Buffer.from('Password:').toString('base64'));
				}
				if (step.plain) {
					const p = b64(l).split('\0');
					return login(p[1], p[2]);
				}
				return login(step.user, b64(l));
			}
			const m = /^(\S+)\s*(.*)$/.exec(l) || ['', ''];
			const verb = m[1].toUpperCase();
			const arg = m[2];
			if (verb === 'EHLO') return reply('250-127.0.0.1 Hello\r\n250-AUTH LOGIN PLAIN\r\n250 HELP');
			if (verb === 'HELO') return reply('250 127.0.0.1');
			if (verb === 'AUTH') {
				const a = arg.split(/\s+/);
				const type = a[0].toUpperCase();
				if (type === 'PLAIN') {
					if (!a[1]) {
						auth = { user: '', plain: true };
						return reply('334 ');
					}
					const p = b64(a[1]).split('\0');
					return login(p[1], p[2]);
				}
				if (type === 'LOGIN') {
					auth = a[1] ? { user: b64(a[1]) } : {};
					return reply('334 ' + Buffer.from(a[1] ? 'Password:' : 'Username:').toString('base64'));
				}
				return reply('504 5.5.4 Unrecognized authentication type');
			}
			if (verb === 'MAIL') {
				mail = { From: (/<([^>]*)>/.exec(arg) || ['', arg.replace(/^FROM:\s*/i, '')])[1], To: [] };
				return reply('250 2.1.0 OK');
			}
			if (verb === 'RCPT') {
				if (!mail) return reply('503 5.5.1 MAIL first');
				mail.To.push((/<([^>]*)>/.exec(arg) || ['', arg.replace(/^TO:\s*/i, '')])[1]);
				return reply('250 2.1.5 OK');
			}
			if (verb === 'DATA') {
				if (!mail || !mail.To.length) return reply('503 5.5.1 RCPT first');
				data = [];
				return reply('354 End data with <CR><LF>.<CR><LF>');
			}
			if (verb === 'RSET') {
				mail = null;
				return reply('250 2.0.0 OK');
			}
			if (verb === 'NOOP') return reply('250 2.0.0 OK');
			if (verb === 'QUIT') {
				reply('221 2.0.0 Bye');
				return sock.end();
			}
			reply('502 5.5.2 Command not implemented');
		}

		sock.setEncoding('utf8');
		sock.on('error', () => sock.destroy());
		sock.on('data', (chunk) => {
			buf += chunk;
			let i;
			while ((i = buf.indexOf('\r\n')) >= 0) {
				const l = buf.slice(0, i);
				buf = buf.slice(i + 2);
				line(l);
			}
		});
		reply('220 127.0.0.1 SMTP sink ready');
	});
}

module.exports = { createSmtp };
