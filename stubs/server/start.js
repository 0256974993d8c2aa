// Stand-in replacement of the app's backend: starts Azurite (blob storage emulator) and the
// service/hub server (server.js) with its SMTP sink (smtp.js) on 127.0.0.1, prints "listening <port> <blobPort>" when both are
// up, and stops both on SIGINT/SIGTERM.
// Usage: node start.js [--port 8080] [--blob-port 10000] [--smtp-port 0] [--data <dir>]   (0 = any free port)
// The same settings can come from PORT, BLOB_PORT, SMTP_PORT and DATA_DIR.
'use strict';

const net = require('net');
const path = require('path');
const { spawn } = require('child_process');
const { createServer } = require('./server');

function arg(name, env, def) {
	const i = process.argv.indexOf('--' + name);
	if (i > 0 && process.argv[i + 1] !== undefined) return process.argv[i + 1];
	return process.env[env] !== undefined ? process.env[env] : def;
}

function freePort() {
	return new Promise((resolve, reject) => {
		const s = net.createServer();
		s.on('error', reject);
		s.listen(0, '127.0.0.1', () => {
			const port = s.address().port;
			s.close(() => resolve(port));
		});
	});
}

function waitForPort(port, ms) {
	const until = Date.now() + ms;
	return new Promise((resolve, reject) => {
		const tryOnce = () => {
			const c = net.connect(port, '127.0.0.1');
			c.on('connect', () => { c.destroy(); resolve(); });
			c.on('error', () => {
				c.destroy();
				if (Date.now() > until) reject(new Error('Azurite did not start on port ' + port));
				else setTimeout(tryOnce, 100);
			});
		};
		tryOnce();
	});
}

async function main() {
	const dataDir = path.resolve(arg('data', 'DATA_DIR', path.join(__dirname, 'data')));
	let blobPort = Number(arg('blob-port', 'BLOB_PORT', '10000'));
	if (!blobPort) blobPort = await freePort();

	let stopping = false;
	const azurite = spawn(process.execPath, [require.resolve('azurite/dist/src/blob/main.js'),
		'--blobHost', '127.0.0.1', '--blobPort', String(blobPort), '--location', path.join(dataDir, 'azurite'),
		'--skipApiVersionCheck', '--loose', '--silent', '--disableTelemetry'], { stdio: ['ignore', 'ignore', 'inherit'] });
	azurite.on('exit', (code) => {
		if (!stopping) {
			console.error('azurite exited with ' + code);
			process.exit(1);
		}
	});

	const server = createServer({ dataDir, blobPort });
	const stop = () => {
		if (stopping) return;
		stopping = true;
		azurite.kill('SIGTERM');
		server.closeHub();
		server.smtp.close();
		server.close(() => process.exit(0));
		setTimeout(() => process.exit(0), 2000).unref();
	};
	process.on('SIGINT', stop);
	process.on('SIGTERM', stop);

	await waitForPort(blobPort, 30000);
	await new Promise((resolve) => server.smtp.listen(Number(arg('smtp-port', 'SMTP_PORT', '0')), '127.0.0.1', resolve));
	server.listen(Number(arg('port', 'PORT', '8080')), '127.0.0.1', () => {
		console.log('listening ' + server.address().port + ' ' + blobPort);
	});
}

main().catch((e) => {
	console.error(e);
	process.exit(1);
});
