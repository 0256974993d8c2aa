// Stand-in replacement of the app's backend: the ProspectorService methods at
// <site>/api/Services/ProspectorService.svc/<Method> and the SignalR hub TKChatHub at <site>/signalr.
// Node.js built-ins only. State lives in <dataDir>/store.json, first filled from seed.json.
'use strict';

const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const { collections, downloads, uploads, ALIASES, PROJECT_SERVICES } = require('./tables');
const { createSmtp } = require('./smtp');

const GUID0 = '00000000-0000-0000-0000-000000000000';
const DAY = 86400000;
const LOGIN_KEY = 'ENCRYPTION_KEY16';
const PROFILE_KEY = '1234567891123456';
const AZURE_KEY = 'YOUR_16_BYTE_KEY';
const MAIL_KEY = 'YOUR_16_CHAR_KEY';
const MAIL_USER = 'reports@example.com';
const MAIL_PASSWORD = 'mailpassword';
const AZURITE_ACCOUNT = 'devstoreaccount1';
const AZURITE_KEY = 'Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==';
const CONTAINER = 'fieldteam';
const COMPLETED = '0470941c-fcd5-4484-abd1-0e8a12d6cb12';
const PAGE = 20;

// ---- the app's Crypto: AES/ECB/PKCS5Padding, 16-char key, Base64 text as android.util.Base64.DEFAULT
function encrypt(text, key) {
	const c = crypto.createCipheriv('aes-128-ecb', Buffer.from(key, 'utf8'), null);
	const b64 = Buffer.concat([c.update(String(text), 'utf8'), c.final()]).toString('base64');
	return b64.replace(/.{76}/g, '$&\n').replace(/\n?$/, '\n');
}

function decrypt(b64, key) {
	const d = crypto.createDecipheriv('aes-128-ecb', Buffer.from(key, 'utf8'), null);
	return Buffer.concat([d.update(Buffer.from(String(b64).replace(/\s+/g, ''), 'base64')), d.final()]).toString('utf8');
}

// Passwords arrive encrypted with the caller's key; plain text is taken as it is.
function password(v, key) {
	if (!v) return '';
	try { return decrypt(v, key); } catch (e) { return v; }
}

// ---- dates
const pad = (n) => String(n).padStart(2, '0');
function gmt(ms, sep) {
	const d = new Date(ms);
	return d.getUTCFullYear() + sep + pad(d.getUTCMonth() + 1) + sep + pad(d.getUTCDate()) + ' '
		+ pad(d.getUTCHours()) + ':' + pad(d.getUTCMinutes()) + ':' + pad(d.getUTCSeconds());
}
const syncDate = (ms) => gmt(ms, '-');
const sentTime = (ms) => gmt(ms, '/');
const netDate = (ms) => 'Date(' + ms + ')';

// "yyyy-MM-dd HH:mm[:ss]" (GMT) or "Date(ms)" to ms; 0 when empty or unreadable.
function toMs(s) {
	if (!s) return 0;
	const m = /Date\((-?\d+)/.exec(s);
	if (m) return Number(m[1]);
	const t = Date.parse(String(s).trim().replace(' ', 'T') + (/[zZ+]/.test(s) ? '' : 'Z'));
	return isNaN(t) ? 0 : t;
}

const low = (v) => String(v == null ? '' : v).toLowerCase();
const same = (a, b) => low(a) === low(b);
const none = (v) => !v || v === GUID0 || v === 'NA' || v === 'null';
const uuid = () => crypto.randomUUID();

// ---- state
class Store {
	constructor(dir) {
		this.file = path.join(dir, 'store.json');
		fs.mkdirSync(dir, { recursive: true });
		if (fs.existsSync(this.file)) {
			this.db = JSON.parse(fs.readFileSync(this.file, 'utf8'));
		} else {
			this.db = this.seed(JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8')));
			this.save();
		}
	}

	// "@<days>" in the seed is a date that many days from now; seed rows count as changed a day ago.
	seed(data) {
		const now = Date.now();
		for (const rows of Object.values(data)) {
			for (const r of rows) {
				for (const k of Object.keys(r)) {
					const m = /^@(-?\d+)$/.exec(r[k]);
					if (m) r[k] = netDate(now + Number(m[1]) * DAY);
				}
				r._ts = now - DAY;
			}
		}
		return data;
	}

	save() {
		fs.writeFileSync(this.file, JSON.stringify(this.db));
	}

	all(coll) {
		return this.db[coll] || (this.db[coll] = []);
	}

	find(coll, key, value) {
		return this.all(coll).find((r) => same(r[key], value));
	}

	// Inserts or merges rows by the collection's key fields; returns how many existed already.
	upsert(coll, items) {
		const keys = collections[coll].key;
		const rows = this.all(coll);
		let updated = 0;
		for (const item of items) {
			for (const [dl, ul] of Object.entries(ALIASES)) {
				if (item[ul] !== undefined && item[dl] === undefined) item[dl] = item[ul];
			}
			const old = rows.find((r) => keys.every((k) => same(r[k], item[k])));
			if (old) {
				Object.assign(old, item, { _ts: Date.now() });
				updated++;
			} else {
				rows.push(Object.assign({}, item, { _ts: Date.now() }));
			}
		}
		this.save();
		return updated;
	}

	touch(row, fields) {
		Object.assign(row, fields, { _ts: Date.now() });
		this.save();
		return row;
	}
}

// ---- the service
function createServer(opts) {
	const store = new Store(opts.dataDir);
	const hub = new Map(); // connectionToken -> { uid, res }
	const db = (c) => store.all(c).filter((r) => r.IsDeleted !== '1' && r.DeletedFlag !== '1');
	// the SMTP sink that GetBugReportSettings names; received mails are kept as "Mails" rows
	const smtp = createSmtp({ user: MAIL_USER, password: MAIL_PASSWORD, onMail(mail) {
		store.all('Mails').push(Object.assign({ MailID: uuid() }, mail, { _ts: Date.now() }));
		store.save();
	} });

	// A download row carries every field the parser reads; missing values get neutral defaults.
	function out(coll, r) {
		const o = {};
		for (const f of collections[coll].fields) {
			let v = r[f];
			if (v == null) {
				if (/^Is|Flag$/.test(f)) v = '0';
				else if (/^(Created|Modified|Modifed|Craeted)(Date|On)$|^UploadedDate$/.test(f)) v = netDate(r._ts || Date.now());
				else if (/(ID|Id|By)$/.test(f) && !/^Entity/.test(f)) v = GUID0;
				else v = '';
			}
			o[f] = v;
		}
		if (coll === 'Users') o.Password = encrypt(r.Password, LOGIN_KEY);
		return o;
	}

	const userName = (id) => {
		const u = store.find('Users', 'UserID', id);
		return u ? u.FirstName + ' ' + u.Surname : '';
	};
	const projectsOf = (uid) => new Set(store.all('Projects').filter((p) => same(p.ProjectOwnerID, uid)
		|| db('ProjectMembers').some((m) => same(m.ProjectID, p.ProjectID) && same(m.UserID, uid))).map((p) => low(p.ProjectID)));
	const membersOf = (pid) => db('ProjectMembers').filter((m) => same(m.ProjectID, pid)).map((m) => m.UserID)
		.concat((store.find('Projects', 'ProjectID', pid) || {}).ProjectOwnerID || []);

	function taskVisible(t, uid) {
		return low(t.AssignTo).split(',').includes(low(uid)) || same(t.CreatedBy, uid) || same(t.AssignedBy, uid)
			|| store.all('TaskShares').some((s) => same(s.TaskID, t.TaskID) && same(s.UserID, uid));
	}

	// Rows a user may see; collections without an owner are shared by everyone.
	function visible(coll, r, uid) {
		switch (coll) {
			case 'Tasks': return taskVisible(r, uid);
			case 'ChatIndividuals': return same(r.SentBy, uid) || same(r.SentTo, uid);
			case 'Projects': case 'ProjectMembers': case 'ProjectGroups': case 'ChatProjects': case 'ChatFiles':
				return projectsOf(uid).has(low(r.ProjectID));
			case 'VideoCalls': return same(r.CallRequestedBy, uid) || same(r.CallAcceptedBy, uid);
			case 'Notifications': return same(r.UserID, uid);
			default: return true;
		}
	}

	function list(coll, uid, since) {
		return store.all(coll).filter((r) => r._ts >= since && (!uid || visible(coll, r, uid)));
	}

	function records(entity) {
		switch (String(entity)) {
			case '1': return db('Businesses').map((b) => [b.CompanyID, b.CompanyName]);
			case '2': return db('Contacts').map((c) => [c.ContactID, c.FirstName + ' ' + c.Surname]);
			case '5': return db('Jobs').map((j) => [j.JobId, j.Jobtitle]);
			case '6': return db('Tasks').map((t) => [t.TaskID, t.TaskTitle]);
			case '15': return db('VideoCalls').map((c) => [c.CallID, c.CallTitle]);
			case '16': return db('Projects').map((p) => [p.ProjectID, p.ProjectName]);
			default: return [];
		}
	}
	const recordName = (entity, id) => (records(entity).find((r) => same(r[0], id)) || [])[1] || '';
	const valueOf = (coll, id, f) => (store.find(coll, collections[coll].key[0], id) || {})[f] || '';

	function taskRow(t) {
		const children = db('Tasks').filter((c) => same(c.ParentTaskID, t.TaskID));
		const done = same(t.Status, COMPLETED);
		const priority = valueOf('Priorities', t.Priority, 'Priority');
		const checklists = db('CheckListEntries').filter((e) => same(e.TaskID, t.TaskID)).length;
		return {
			TaskId: t.TaskID, CraetedOn: t.CreatedOn || netDate(t._ts), RecordName: recordName(t.EntityID, t.RecordID),
			TaskTitle: t.TaskTitle, RecordId: t.RecordID, EntityId: t.EntityID, Priority: priority,
			CommentCount: String(db('HistoryWall').filter((h) => same(h.RecordID, t.TaskID)).length),
			ChildCount: String(children.length), StarIcon: { High: 'Red Star', Medium: 'Orange Star' }[priority] || 'Gray Star',
			TickIcon: done ? 'Green Tick' : 'Gray Tick', ParentTaskId: t.ParentTaskID || GUID0, ParentTaskID: t.ParentTaskID || GUID0,
			WorkSignOffCheck: '', AssignedBy: userName(t.AssignedBy),
			ChildTaskCompletedStatus: children.every((c) => same(c.Status, COMPLETED)) ? '1' : '0',
			EntityIcon: t.EntityID, EventsCount: String(db('TimeSheets').filter((s) => same(s.TaskID, t.TaskID)).length),
			Flagged: t.Flagged || '0', SignedOffStatus: db('TimeSheets').some((s) => same(s.TaskID, t.TaskID) && s.WorkSignOffStatus === '1') ? '1' : '0',
			StatusDescription: valueOf('TaskStatuses', t.Status, 'TaskStatus'), StatusId: t.Status || GUID0, ChecklistCount: String(checklists)
		};
	}

	// The task manager's list (no record): the user's tasks of a group (EntityId 0 all, 9 flagged, 18
	// checklist tasks), narrowed by the menu (FilterStatus), the filter type (2 open, 3 completed) and
	// the search text, sorted by SortBy (1 due, 2 priority, 3 created) in OrderBy (1 ascending, 2 descending).
	function taskManagerTasks(q) {
		const day = 86400000, now = Date.now(), today = now - (now % day), done = (t) => same(t.Status, COMPLETED);
		const due = (t) => toMs(t.DueOn), created = (t) => toMs(t.CreatedOn) || t._ts;
		const checklist = (t) => db('CheckListEntries').some((e) => same(e.TaskID, t.TaskID));
		const group = { 0: () => true, 9: (t) => t.Flagged === '1', 18: checklist }[q.entityid || '0'] || ((t) => String(t.EntityID) === String(q.entityid));
		const menu = { 1: (t) => !done(t), 2: done, 3: (t) => due(t) >= today && due(t) < today + day,
			4: (t) => due(t) >= today && due(t) < today + 7 * day, 5: (t) => !done(t) && due(t) && due(t) < now,
			6: (t) => !same(t.CreatedBy, q.userid) && !low(t.AssignTo).split(',').includes(low(q.userid)),
			7: (t) => now - created(t) < 7 * day, 8: (t) => t.Flagged === '1', 9: checklist }[q.filterstatus] || (() => true);
		const filter = { 2: (t) => !done(t), 3: done }[q.filtertasktype] || (() => true);
		const rank = (t) => db('Priorities').findIndex((p) => same(p.ID, t.Priority));
		const key = { 2: rank, 3: created }[q.sortby] || due;
		return db('Tasks').filter((t) => taskVisible(t, q.userid) && group(t) && menu(t) && filter(t)
			&& low(t.TaskTitle).includes(low(q.searchtext)))
			.sort((a, b) => (q.orderby === '1' ? 1 : -1) * (key(a) - key(b)));
	}

	// A checklist task's entry, with its headers and questions made from the checklist's template.
	function checklistEntry(checklistId, taskId, uid) {
		const e = { CheckListEntryID: uuid(), CheckListID: checklistId, TaskID: taskId, ListStatus: '0', CreatedBy: uid };
		const headers = db('CheckListHeaders').filter((h) => same(h.CheckListId, checklistId)).map((h) => ({ CheckListEntryHeaderID: uuid(),
			CheckListEntryID: e.CheckListEntryID, CheckListHeaderID: h.CheckListHeaderID, CheckListHeaderName: h.HeaderName, CreatedBy: uid }));
		store.upsert('CheckListEntries', [e]);
		store.upsert('CheckListEntryHeaders', headers);
		store.upsert('CheckListEntryQuestions', db('CheckListQuestions').filter((x) => same(x.CheckListID, checklistId)).map((x) => ({
			CLEntryQuestionID: uuid(), CheckListEntryID: e.CheckListEntryID, CheckListHeaderID: x.CheckListHeaderID, CheckListQuestionID: x.CheckListQuestionID,
			RowNo: x.RowNo, CheckListQuestion: x.Question, Answer: '', AnswerIsMandatory: x.IsMandatory || '0', PhotoIsMandatory: x.IsPhotoRequired || '0',
			CommentIsMandatory: x.IsCommentsRequired || '0', CheckListFieldID: x.CheckListFieldID, CreatedBy: uid,
			QuestionControlTypeID: valueOf('QuestionTypes', x.QuestionTypeID, 'QuestionTypeControlID') })));
	}

	function businessRow(b, n) {
		const cat = db('ClientCategories').find((c) => same(c.CompanyID, b.CompanyID)) || {};
		const contact = db('Contacts').find((c) => same(c.CompanyID, b.CompanyID) && c.IsPrimaryContact === '1') || {};
		const postcode = db('Postcodes').find((p) => same(p.Postcode, b.PostCode)) || {};
		const catName = valueOf('Categories', cat.CategoryID, 'CategoryName');
		return {
			Address1: b.Address1 || '', CategoryID: cat.CategoryID || GUID0, CompanyID: b.CompanyID, CompanyName: b.CompanyName,
			CountryName: valueOf('Countries', b.CountryID, 'CountryName'), EmailID: b.EmailID || '', FaceBook: b.FaceBook || '',
			FaxNo: b.FaxNo || '', GooglePlus: b.GooglePlus || '', LinkedIN: b.LinkedIN || '', PhoneNo: b.PhoneNo || '',
			PostCode: b.PostCode || '', RecordNumber: String(n), Twitter: b.Twitter || '', UserID: b.UserID || GUID0,
			Website: b.Website || '', MCategoryId: cat.CategoryID || GUID0, CountyID: b.CountyID || GUID0,
			CountyName: valueOf('Counties', b.CountyID, 'CountyName'), ParentCompany: valueOf('Businesses', b.ParentCompanyID, 'CompanyName'),
			ParentCompanyID: b.ParentCompanyID || GUID0, CustomerTypeID: b.CustomerTypeID || GUID0,
			CustomerTypeName: valueOf('CustomerTypes', b.CustomerTypeID, 'CustomerTypeName'), MCategoryName: catName,
			PrimaryContactName: contact.FirstName ? contact.FirstName + ' ' + contact.Surname : '',
			JobRole: valueOf('JobTitles', contact.JobTitleID, 'JobTitle'), Latitude: b.Latitude || '0', Longitude: b.Longitude || '0',
			PrimaryContactID: contact.ContactID || GUID0, CountryID: b.CountryID || GUID0, PostCodeID: postcode.ID || GUID0, Status: '1'
		};
	}

	// Business lists: "my" = managed or owned by UserID, alphabet = name starts with SearchText,
	// otherwise SearchText (parent company search) is contained in the name.
	function businesses(q, mine, alphabet) {
		const text = low(q.searchtext);
		const rows = db('Businesses').filter((b) => (!mine || same(b.AccountManagerID, q.userid) || same(b.UserID, q.userid))
			&& (alphabet ? low(b.CompanyName).startsWith(text) : low(b.CompanyName).includes(text))
			&& (none(q.categoryid) || db('ClientCategories').some((c) => same(c.CompanyID, b.CompanyID) && same(c.CategoryID, q.categoryid))))
			.sort((a, b) => a.CompanyName.localeCompare(b.CompanyName));
		const start = Math.max(0, Number(q.recordnumber || 1) - 1);
		return page(rows, q).map((b, i) => businessRow(b, start + i + 1));
	}

	function contacts(q) {
		const text = low(q.searchtext);
		const rows = db('Contacts').filter((c) => (!q.userid || same(c.UserID, q.userid))
			&& low(c.FirstName + ' ' + c.Surname).includes(text)
			&& (none(q.categoryid) || db('ClientCategories').some((x) => same(x.CompanyID, c.CompanyID) && same(x.CategoryID, q.categoryid))));
		return page(rows, q).map((c) => ({
			CategoryID: (db('ClientCategories').find((x) => same(x.CompanyID, c.CompanyID)) || {}).CategoryID || GUID0,
			CompanyID: c.CompanyID, CompanyName: valueOf('Businesses', c.CompanyID, 'CompanyName'), ContactID: c.ContactID,
			ContactName: c.FirstName + ' ' + c.Surname, UserID: c.UserID || GUID0
		}));
	}

	const page = (rows, q) => rows.slice(Math.max(0, Number(q.recordnumber || 1) - 1)).slice(0, PAGE);
	const status = (code, extra) => Object.assign({ StatusCode: code }, extra);

	function notify(uid, t, message, by, hid) {
		store.upsert('Notifications', [{
			NotificationId: uuid(), UserID: uid, TaskId: t.TaskID || GUID0, EntityId: t.EntityID || '6', RecordId: t.RecordID || GUID0,
			HistoryWallID: hid || GUID0, NotificationMessage: message, NotificationCreatedDate: netDate(Date.now()),
			NotificationUserName: userName(by), IsRead: '0'
		}]);
	}

	function businessFrom(q, b) {
		const pc = store.find('Postcodes', 'ID', q.postcodeid);
		for (const k of ['CompanyName', 'Address1', 'PhoneNo', 'FaxNo', 'EmailID', 'Website', 'CustomerTypeID', 'AccountManagerID',
			'FaceBook', 'Twitter', 'GooglePlus', 'LinkedIN', 'ParentCompanyID', 'Suppliers', 'Latitude', 'Longitude', 'CountryID', 'CountyID']) {
			if (q[low(k)] !== undefined) b[k] = q[low(k)];
		}
		b.PostCode = pc ? pc.Postcode : (q.postcode || b.PostCode || '');
		b.ModifiedBy = q.userid;
		return b;
	}

	function contactFrom(q, c) {
		for (const k of ['CompanyID', 'Title', 'FirstName', 'Surname', 'DepartmentID', 'PhoneNo', 'JobTitleID', 'EmailID', 'FaxNo',
			'IsPrimaryContact', 'MobileNo', 'Unsubscribe']) {
			if (q[low(k)] !== undefined) c[k] = q[low(k)];
		}
		if (q.email !== undefined) c.EmailID = q.email;
		if (q.surname === undefined && q.lastname !== undefined) c.Surname = q.lastname;
		c.ModifiedBy = q.userid;
		return c;
	}

	function siteVisit(q, arrival) {
		const uid = q.userid;
		const lat = arrival ? q.arrivallatitude : q.leftlatitude;
		const lng = arrival ? q.arrivallongitude : q.leftlongitude;
		if (!lat || !lng || lat === '0' || lng === '0') return status(arrival ? '05' : '06');
		let visit = db('SiteVisits').find((v) => same(v.RecordId, q.recordid) && String(v.EntityID) === String(q.entityid || '6'));
		const open = visit && db('SiteVisitDetails').find((d) => same(d.CVId, visit.CVId) && same(d.CreatedBy, uid) && !d.SiteLeftDate);
		if (arrival) {
			if (open && q.overwrite !== 'Y') return status('07');
			if (!visit) {
				visit = { CVId: uuid(), EntityID: q.entityid || '6', RecordId: q.recordid, CreatedBy: uid, ModifiedBy: uid };
				store.upsert('SiteVisits', [visit]);
			}
			const when = netDate(toMs(q.sitearrivaldate) || Date.now());
			if (open) store.touch(open, { ArrivalLatitude: lat, ArrivalLongitude: lng, SiteArrivalDate: when, ModifiedBy: uid });
			else store.upsert('SiteVisitDetails', [{ CVTId: uuid(), CVId: visit.CVId, ArrivalLatitude: lat, ArrivalLongitude: lng,
				SiteArrivalDate: when, LeftLatitude: '', LeftLongitude: '', SiteLeftDate: '', CreatedBy: uid, ModifiedBy: uid }]);
			return status('01');
		}
		if (!open) return status('07');
		const left = toMs(q.siteleftdate) || Date.now();
		if (new Date(left).toISOString().slice(0, 10) !== new Date(toMs(open.SiteArrivalDate)).toISOString().slice(0, 10)) return status('10');
		store.touch(open, { LeftLatitude: lat, LeftLongitude: lng, SiteLeftDate: netDate(left), ModifiedBy: uid });
		return status('01');
	}

	function visitRow(d) {
		const v = store.find('SiteVisits', 'CVId', d.CVId) || {};
		const u = store.find('Users', 'UserID', d.CreatedBy) || {};
		return {
			TaskId: v.RecordId, TaskName: recordName(6, v.RecordId), EntityId: v.EntityID, SiteVisitID: d.CVTId,
			SiteArrivalDate: d.SiteArrivalDate || '', CreatedUserName: userName(d.CreatedBy), CreatedUserType: u.UserTypeID || '',
			SiteLeftDate: d.SiteLeftDate || '', ArrivalLatitude: d.ArrivalLatitude || '', ArrivalLongitude: d.ArrivalLongitude || '',
			LeftLatitude: d.LeftLatitude || '', LeftLongitude: d.LeftLongitude || ''
		};
	}

	function profile(u) {
		return {
			UserID: u.UserID, Title: u.Title, FirstName: u.FirstName, Surname: u.Surname, UserName: u.UserName, PhoneNo: u.PhoneNo,
			EmailID: u.EmailID, Address1: u.Address1 || '', UserTypeID: u.UserTypeID, DepartmentID: u.DepartmentID || GUID0,
			JobTitleID: u.JobTitleID || GUID0, CompanyID: u.CompanyID || GUID0, IsProjectRights: u.IsProjectRights || '0',
			CreatedBy: u.CreatedBy || GUID0, Password: u.Password
		};
	}

	const online = (uid) => [...hub.values()].some((c) => same(c.uid, uid));

	// Methods with their own logic; every other name goes through the download/upload tables.
	const H = {
		UserLogin(q) {
			const u = db('Users').find((x) => same(x.EmailID, q.email) || same(x.UserName, q.email));
			if (!u || u.Password !== password(q.password, LOGIN_KEY)) return status('02');
			const p = profile(u);
			delete p.Password;
			delete p.CreatedBy;
			return status('01', p);
		},
		ChangePassword(q) {
			const u = db('Users').find((x) => same(x.UserID, q.userid) || same(x.EmailID, q.email));
			if (!u) return status('02');
			const old = q.oldpassword;
			if (old !== undefined && password(old, LOGIN_KEY) !== u.Password && password(old, PROFILE_KEY) !== u.Password) return status('03');
			const next = password(q.newpassword || q.password, LOGIN_KEY);
			if (!next) return status('02');
			store.touch(u, { Password: next });
			return status('01', { UserID: u.UserID });
		},
		GetUserProfile(q) {
			const u = store.find('Users', 'UserID', q.userid);
			return u ? profile(u) : {};
		},
		UpdateProfile(q) {
			const u = store.find('Users', 'UserID', q.userid);
			if (!u) return status('02');
			if (!q.email) return status('03');
			if (!q.surname) return status('04');
			if (!q.firstname) return status('05');
			const f = { Title: q.title, FirstName: q.firstname, Surname: q.surname, DepartmentID: q.deptid, JobTitleID: q.jobtitleid,
				PhoneNo: q.phone, EmailID: q.email, UserName: q.username, ModifiedBy: u.UserID };
			const pwd = password(q.newpassword, PROFILE_KEY);
			if (pwd) f.Password = pwd;
			for (const k of Object.keys(f)) if (f[k] === undefined) delete f[k];
			store.touch(u, f);
			return status('01');
		},
		OfflineUserdetails: (q) => [{ UserID: q.userid, IsRemotelyWipe: '0', IsExportMobileDB: '0' }],
		UpdateRemoteWipeFromMobile: () => status('200'),
		UpdateDBExportedStatusFromMobile: () => status('200'),
		PostAppUserDeviceDetails(q, body) {
			store.upsert('Devices', [].concat(body || []).filter((d) => d && d.UserID));
			return status('200');
		},
		GetServerGMTTime: () => ({ CurrentUTCTime: syncDate(Date.now()) }),
		GetBugReportSettings: () => ({
			SettingsID: '1', FromEmail: MAIL_USER, FromEmailPassword: encrypt(MAIL_PASSWORD, MAIL_KEY), FromName: 'Field app',
			ToEmail: 'support@example.com', CCEmail: '', BCCEmail: '', SMTPServer: '127.0.0.1', Port: String(smtp.address() ? smtp.address().port : ''), SSLRequired: '0',
			LastUpdatedBy: GUID0, LastUpdatedDateTime: syncDate(Date.now())
		}),
		GetAzureStorageDetails: () => ({
			StorageKey: encrypt(AZURITE_KEY, AZURE_KEY), StorageName: encrypt(AZURITE_ACCOUNT, AZURE_KEY),
			StorageURL: encrypt('http://127.0.0.1:' + opts.blobPort + '/' + AZURITE_ACCOUNT + '/', AZURE_KEY),
			ContainerName: encrypt(CONTAINER, AZURE_KEY), HistoryWallImagesPath: CONTAINER + '/HistoryWall',
			TaggedImagesVideosPath: CONTAINER + '/TaggedImages', SignaturesPath: CONTAINER + '/Signatures',
			CheckListImagesPath: CONTAINER + '/Checklist', CheckListSignaturePath: CONTAINER + '/ChecklistSignatures'
		}),
		ListProjectTaskManagerMenuItems: () => ({
			TaskFilterBy: db('TaskFilterBy').map((r) => out('TaskFilterBy', r)),
			TaskMenuTypes: db('TaskMenuTypes').map((r) => out('TaskMenuTypes', r)),
			TaskSortBy: db('TaskSortBy').map((r) => out('TaskSortBy', r))
		}),
		GetMobileSyncServices(q) {
			const since = toMs(q.syncdate), projectSince = toMs(q.projectsyncdate);
			const res = [];
			for (const d of Object.values(downloads)) {
				const project = PROJECT_SERVICES.includes(d.svc);
				if (!d.svc || (q.filtertype === '1' && !project)) continue;
				const n = list(d.coll, q.userid, project ? projectSince : since).length;
				if (n) res.push({ NoOfRecords: String(n), ServiceNumber: String(d.svc) });
			}
			return res;
		},

		// tasks
		ViewTasksByRecordId(q) {
			if (none(q.recordid)) return page(taskManagerTasks(q), q).map(taskRow);
			const rows = db('Tasks').filter((t) => same(t.RecordID, q.recordid) && String(t.EntityID) === String(q.entityid)
				&& none(t.ParentTaskID) && (!q.filterstatus || (q.filterstatus === '2') === same(t.Status, COMPLETED)));
			return page(rows, q).map(taskRow);
		},
		GetTaskList: (q) => db('Tasks').filter((t) => same(t.ParentTaskID, q.taskid)).map(taskRow),
		VwTaskDetailsByTaskId(q) {
			const t = store.find('Tasks', 'TaskID', q.taskid);
			if (!t) return [];
			const cat = db('TaskCategories').find((c) => same(c.TaskId, t.TaskID)) || {};
			const shares = db('TaskShares').filter((s) => same(s.TaskID, t.TaskID));
			const minutes = db('TimeSheets').filter((s) => same(s.TaskID, t.TaskID)).reduce((a, s) => a + Number(s.TimeSpent || 0), 0);
			return [{
				TaskId: t.TaskID, TaskTitle: t.TaskTitle, Flagged: t.Flagged || '0', CategoryName: valueOf('TaskCategoryTypes', cat.CategoryId, 'CategoryName'),
				TaskCategoryId: cat.CategoryId || GUID0, AssignedTovalue: low(t.AssignTo).split(',').map(userName).join(','),
				TaskShareName: shares.map((s) => userName(s.UserID)).join(','), TaskShareUserId: shares.map((s) => s.UserID).join(','),
				CraetedOn: t.CreatedOn || netDate(t._ts), DueOn: t.DueOn || '', PriorityText: valueOf('Priorities', t.Priority, 'Priority'),
				Priority: t.Priority || GUID0, StatusText: valueOf('TaskStatuses', t.Status, 'TaskStatus'), StatusId: t.Status || GUID0,
				TaskDescription: t.Details || '', RecordName: recordName(t.EntityID, t.RecordID), RecordId: t.RecordID,
				IsChildTaskExist: db('Tasks').some((c) => same(c.ParentTaskID, t.TaskID)) ? 1 : 0, ParentTaskID: t.ParentTaskID || GUID0,
				TotalTimeSpentHours: (minutes / 60).toFixed(2)
			}];
		},
		UpdateCompletedTaskStatusByID(q) {
			const t = store.find('Tasks', 'TaskID', q.taskid);
			const extra = { UserID: q.userid, TaskId: q.taskid };
			if (!t) return status('08', extra);
			if (same(t.Status, COMPLETED)) return status('07', extra);
			const f = { Status: COMPLETED, CompletedOn: netDate(toMs(q.completedon) || Date.now()), ModifiedBy: q.userid, ModifiedOn: netDate(Date.now()) };
			store.touch(t, f);
			db('Tasks').filter((c) => same(c.ParentTaskID, t.TaskID)).forEach((c) => store.touch(c, f));
			return status('01', extra);
		},
		InsertTaskDetails(q) {
			if (none(q.userid) || !q.tasktitle) return status('02');
			const ids = (v) => String(v || '').split(',').filter((x) => !none(x));
			const when = (v) => (toMs(v) ? netDate(toMs(v)) : '');
			const old = store.find('Tasks', 'TaskID', q.taskid); // an edited task keeps its id
			if (old) {
				store.touch(old, { TaskTitle: q.tasktitle, Details: q.details || '', Priority: q.priority || old.Priority, Status: q.status || old.Status,
					AssignTo: q.assignedto || old.AssignTo, Flagged: q.flagged || old.Flagged, ModifiedBy: q.userid, ModifiedOn: netDate(Date.now()) });
				return status('01', { TaskID: old.TaskID });
			}
			const t = { TaskID: uuid(), RecordID: q.recordid, EntityID: q.entityid, TaskTitle: q.tasktitle, AssignTo: q.assignedto || q.userid,
				AssignedOn: when(q.craetedon) || netDate(Date.now()), CreatedOn: when(q.craetedon) || netDate(Date.now()), DueOn: when(q.dueon),
				Details: q.details || '', ParentTaskID: none(q.parenttaskid) ? GUID0 : q.parenttaskid, CompletedOn: when(q.completedon),
				Priority: q.priority, Status: q.status, Flagged: q.flagged || '0', AssignedBy: q.userid, AssignedByDate: netDate(Date.now()),
				CreatedBy: q.userid, ModifiedBy: q.userid, ProjectChatHistoryID: q.projectchathistoryid || GUID0,
				IsAssignedUserSignRequired: q.isassignsignrequired || '0', IsSharedUserSignRequired: q.issharesignrequired || '0',
				IsGroupNotify: q.notifytotype === '1' ? '1' : '0' };
			store.upsert('Tasks', [t]);
			store.upsert('TaskShares', ids(q.sharedwith).map((u) => ({ TShare: uuid(), TaskID: t.TaskID, UserID: u, CreatedBy: q.userid })));
			store.upsert('TaskCategories', ids(q.categoryid).map((c) => ({ TaskId: t.TaskID, CategoryId: c, CreatedBy: q.userid })));
			if (!none(q.checklistid)) checklistEntry(q.checklistid, t.TaskID, q.userid);
			store.upsert('TaskNotify', ids(q.notifyto).map((n) => ({ TaskNotifyID: uuid(), TaskID: t.TaskID, CreatedBy: q.userid,
				UserID: t.IsGroupNotify === '1' ? GUID0 : n, NotifyGroupID: t.IsGroupNotify === '1' ? n : GUID0 })));
			for (const uid of ids(t.AssignTo)) if (!same(uid, q.userid)) notify(uid, t, 'Task assigned: ' + t.TaskTitle, q.userid);
			return status('01', { TaskID: t.TaskID });
		},
		ListParentTasks: (q) => db('Tasks').filter((t) => same(t.RecordID, q.recordid) && none(t.ParentTaskID) && !same(t.TaskID, q.taskid))
			.map((t) => ({ TaskID: t.TaskID, ParentTaskName: t.TaskTitle })),
		ListTaskCategory: () => db('TaskCategoryTypes').map((c) => ({ ID: c.ID, Name: c.CategoryName })),
		ListPriorityDetails: () => db('Priorities').map((r) => ({ ID: r.ID, Value: r.Priority })),
		ListStatusDetails: () => db('TaskStatuses').map((r) => ({ ID: r.ID, Value: r.TaskStatus })),
		ListJobStatus: () => db('JobStatuses').map((r) => ({ ID: r.ID, Value: r.JobStatus })),
		ListAccManagerDetails: () => db('Users').map((u) => ({ UserId: u.UserID, AccManagerName: u.FirstName + ' ' + u.Surname })),
		ListDDLTaskTypes: () => db('TaskTypes').map((r) => ({ EntityId: r.EntityId, TaskType: r.TaskType })),
		ListTaskGroupTypes: (q) => records(q.entityid).filter((r) => low(r[1]).includes(low(q.searchtext)))
			.map((r) => ({ RecordId: r[0], RecordName: r[1] })),

		// jobs, site visits, work sign-off
		UpdateArrivedOnSiteDetails: (q) => siteVisit(q, true),
		UpdateLeftOnSiteDetails: (q) => siteVisit(q, false),
		ListSiteVisitsDetails(q) {
			const ids = db('SiteVisits').filter((v) => same(v.RecordId, q.recordid)).map((v) => low(v.CVId));
			return db('SiteVisitDetails').filter((d) => ids.includes(low(d.CVId))).map(visitRow);
		},
		GetSiteVisitsDetailsByID(q) {
			const d = store.find('SiteVisitDetails', 'CVTId', q.sitevisitid);
			return d ? status('01', visitRow(d)) : status('02');
		},
		UpdateArrivalLeftSiteGPSByManager(q) {
			const d = store.find('SiteVisitDetails', 'CVTId', q.sitevisitid);
			if (!d) return status('11');
			const f = { ModifiedBy: q.userid };
			if (q.sitearrivaldate) f.SiteArrivalDate = netDate(toMs(q.sitearrivaldate));
			if (q.siteleftdate) f.SiteLeftDate = netDate(toMs(q.siteleftdate));
			store.touch(d, f);
			return status('01');
		},
		JobScheduleParts(q) {
			const job = store.find('Jobs', 'JobId', q.jobid) || {};
			return db('JobParts').filter((p) => same(p.JobID, q.jobid)).map((p, i) => {
				const item = store.find('QuotationItems', 'QuotationTransID', p.QuotationItemID) || {};
				return {
					JobId: p.JobID, serialNo: String(i + 1), ItemDescription: item.ItemDescription || '', JobPartId: p.JobPartID,
					ProductCode: item.ProductCode || '', ProductDescription: valueOf('Products', item.ProductID, 'ProductDescription'),
					ProductName: item.ProductName || '', Quantity: p.Quantity || '0', RowID: String(i + 1),
					SellingPrice: item.SellingPrice || '0', WorkCompleted: job.WorkCompleted || '0'
				};
			});
		},
		UpdateWorkCompletedFromJobPartsByJobId(q) {
			const job = store.find('Jobs', 'JobId', q.jobid);
			if (!job || !q.workcompleted) return status('02');
			store.touch(job, { WorkCompleted: q.workcompleted, ModifiedBy: q.userid, ModifiedDate: netDate(Date.now()) });
			return status('01');
		},
		ListAssociatedQuotationByJob(q) {
			const job = store.find('Jobs', 'JobId', q.jobid || q.recordid) || {};
			const quote = store.find('Quotations', 'QuotationID', job.QuotationID);
			return quote ? [{ DocumentName: quote.QuotationNo + '.pdf', DocumentURL: '', RecordName: quote.QuotationName, StorageLocation: '' }] : [];
		},
		ListTaskSignOffTimeSheetDetails: (q) => db('TimeSheets').filter((s) => same(s.TaskID, q.taskid)).map((s) => {
			const u = store.find('Users', 'UserID', s.CreatedBy) || {};
			return {
				Comments: s.Comments || '', CreatedUserName: userName(s.CreatedBy), CreatedUserType: u.UserTypeID || '',
				EndTime: s.EndTime || '', StartTime: s.StartTime || '', TSDate: new Date(toMs(s.TSDate) || s._ts).toISOString().slice(0, 10).split('-').reverse().join('/'), TaskID: s.TaskID,
				TaskTimeSheetID: s.TSIID, TimeSpentMinutes: s.TimeSpent || '0', TotalHoursApplicable: (Number(s.TimeSpent || 0) / 60).toFixed(2)
			};
		}),
		ListTaskTimeSheetDetails: (q) => H.ListTaskSignOffTimeSheetDetails(q).map((r) => {
			const s = store.find('TimeSheets', 'TSIID', r.TaskTimeSheetID);
			return Object.assign(r, { TSDate: s.TSDate || netDate(s._ts), AuthorisedByName: s.AuthorisedByName || '', SignatureNotRequired: s.SignatureNotRequired || '0',
				WorkSignOffStatus: s.WorkSignOffStatus || '0' });
		}),
		PostTaggedImagesData(q, body) {
			store.upsert('Assets', [].concat(body || []).map((f) => ({ ImageID: uuid(), RecordID: q.recordid, EntityID: q.entityid || '5',
				FileName: f.FileName, Name: f.FileName, Type: /\.(mp4|3gp|mov)$/i.test(f.FileName) ? 'video' : 'image', UploadedBy: q.userid,
				UploadedDate: f.UploadedDate || netDate(Date.now()),
				FileDownloadURL: 'http://127.0.0.1:' + opts.blobPort + '/' + AZURITE_ACCOUNT + '/' + CONTAINER + '/' + q.fpath })));
			return status('200');
		},
		UpdateWorkSignOffForSelectedTaskTimeSheet(q) {
			const extra = { UserID: q.userid, TaskID: q.taskid, TimeSheetID: q.timesheetid };
			if (!q.authorisedbyname) return status('06', extra);
			for (const part of String(q.timesheetid || '').split(',')) {
				const [id, notRequired] = part.split(':');
				const s = store.find('TimeSheets', 'TSIID', id);
				if (s) store.touch(s, { AuthorisedByName: q.authorisedbyname, SignOffImageURL: q.signoffimageurl || '',
					SignatureNotRequired: notRequired || '0', WorkSignOffStatus: '1', ModifiedBy: q.userid });
			}
			return status('01', extra);
		},
		ListAssetsByRecordID: (q) => db('Assets').filter((a) => same(a.RecordID, q.recordid) && (!q.entityid || String(a.EntityID) === String(q.entityid)))
			.map((a) => out('Assets', a)),

		// business and contacts
		InsertBusinessDetails(q) {
			if (!q.phoneno) return status('03');
			if (!q.address1) return status('04');
			if (!q.companyname) return status('02');
			const b = businessFrom(q, { CompanyID: uuid(), UserID: q.userid, CreatedBy: q.userid });
			store.upsert('Businesses', [b]);
			store.upsert('ClientCategories', String(q.categoryid || '').split(',').filter((c) => c).map((c) => ({ CompanyID: b.CompanyID, CategoryID: c })));
			return status('05', { CompanyID: b.CompanyID });
		},
		UpdateBusinessDetails(q) {
			const b = store.find('Businesses', 'CompanyID', q.companyid);
			if (!b) return status('02');
			store.touch(b, businessFrom(q, {}));
			if (q.categoryid) {
				store.db.ClientCategories = store.all('ClientCategories').filter((c) => !same(c.CompanyID, b.CompanyID));
				store.upsert('ClientCategories', q.categoryid.split(',').filter((c) => c).map((c) => ({ CompanyID: b.CompanyID, CategoryID: c })));
			}
			return status('01', { CompanyID: b.CompanyID });
		},
		InsertContactDetails(q) {
			const c = contactFrom(q, { ContactID: uuid(), UserID: q.userid, CreatedBy: q.userid });
			if (!c.FirstName) return status('01');
			if (!c.Surname) return status('02');
			if (!c.EmailID) return status('03');
			if (db('Contacts').some((x) => same(x.EmailID, c.EmailID))) return status('04');
			store.upsert('Contacts', [c]);
			return status('05', { CompanyID: c.CompanyID });
		},
		UpdateContactDetails(q) {
			const c = store.find('Contacts', 'ContactID', q.contactid);
			if (!c) return status('02');
			const f = contactFrom(q, {});
			if (f.EmailID === '') return status('03');
			if (f.Surname === '') return status('04');
			if (f.FirstName === '') return status('05');
			store.touch(c, f);
			return status('01', { CompanyID: c.CompanyID });
		},
		GetContactDetails: (q) => db('Contacts').filter((c) => same(c.CompanyID, q.companyid)).map((c) => ({
			CompanyID: c.CompanyID, CompanyName: valueOf('Businesses', c.CompanyID, 'CompanyName'), ContactID: c.ContactID,
			DepartmentID: c.DepartmentID || GUID0, DepartmentName: valueOf('Departments', c.DepartmentID, 'DepartmentName'),
			JobTitleID: c.JobTitleID || GUID0, JobTitle: valueOf('JobTitles', c.JobTitleID, 'JobTitle'), EmailID: c.EmailID || '',
			Extension: '', FaxNo: c.FaxNo || '', FirstName: c.FirstName, IsPrimaryContact: String(c.IsPrimaryContact === '1'),
			MobileNo: c.MobileNo || '', PhoneNo: c.PhoneNo || '', SurName: c.Surname, UserID: c.UserID || GUID0, Title: c.Title || ''
		})),
		GetMyAccBusinessByUser: (q) => businesses(q, true, false),
		GetAllAccBusinessDetails: (q) => businesses(q, false, false),
		GetMyAccBusinessByAlphabets: (q) => businesses(q, true, true),
		GetAllAccBusinessByAlphabets: (q) => businesses(q, false, true),
		ListParentCompanies: (q) => businesses(q, false, false),
		GetBusinessDetails: (q) => db('Businesses').filter((b) => same(b.CompanyID, q.companyid)).map((b) => businessRow(b, 1)),
		GetMyAccContactsByUser: (q) => contacts(q),
		GetMyAccContactBySearch: (q) => contacts(q),
		ListAllCountry: () => db('Countries').map((r) => ({ CountryID: r.CountryID, CountryName: r.CountryName })),
		ListCountyDetails: () => db('Counties').map((r) => ({ CountyID: r.CountyID, CountyName: r.CountyName })),
		ListPostCodeDetails: () => db('Postcodes').map((r) => ({ ID: r.ID, PostCode: r.Postcode })),

		// notifications
		ListAllUnReadNotifications: (q) => page(db('Notifications').filter((n) => same(n.UserID, q.userid) && n.IsRead !== '1')
			.sort((a, b) => b._ts - a._ts), q).map((n) => {
			const t = store.find('Tasks', 'TaskID', n.TaskId);
			const row = t ? taskRow(t) : { TaskId: n.TaskId, CraetedOn: n.NotificationCreatedDate, RecordName: recordName(n.EntityId, n.RecordId),
				TaskTitle: '', RecordId: n.RecordId, EntityId: n.EntityId, ParentTaskId: GUID0, Priority: '', CommentCount: '0',
				ChildCount: '0', StarIcon: 'Gray Star', TickIcon: 'Gray Tick' };
			return {
				TaskId: row.TaskId, CraetedOn: row.CraetedOn, RecordName: row.RecordName, TaskTitle: row.TaskTitle, RecordId: row.RecordId,
				EntityId: row.EntityId, ParentTaskId: row.ParentTaskId, Priority: row.Priority, CommentCount: row.CommentCount,
				ChildCount: row.ChildCount, StarIcon: row.StarIcon, TickIcon: row.TickIcon, NotificationId: n.NotificationId,
				NotificationMessage: n.NotificationMessage, HistoryWallID: n.HistoryWallID || GUID0,
				NotificationCreatedDate: n.NotificationCreatedDate, NotificationUserName: n.NotificationUserName, UserID: n.UserID
			};
		}),
		GetTaskNotificationCount: (q) => [{ NCount: db('Notifications').filter((n) => same(n.UserID, q.userid) && n.IsRead !== '1'
			&& (!q.callid || same(n.RecordId, q.callid))).length }],
		GetNotificationTaskDetails(q) {
			const n = store.all('Notifications').find((x) => same(x.NotificationId, q.notificationid) && same(x.UserID, q.userid));
			if (!n) return [];
			store.touch(n, { IsRead: '1' });
			return [out('Notifications', n)];
		},
		UpdateReadAllUnreadNotificationsByUser(q) {
			store.all('Notifications').filter((n) => same(n.UserID, q.userid)).forEach((n) => { n.IsRead = '1'; n._ts = Date.now(); });
			store.save();
			return status('200');
		},
		UpdateReadNotificationsForVideoCall(q) {
			store.all('Notifications').filter((n) => same(n.UserID, q.userid) && same(n.RecordId, q.callid))
				.forEach((n) => { n.IsRead = '1'; n._ts = Date.now(); });
			store.save();
			return status('200');
		},
		UpdateAllUnreadNotificationsForUser: (q) => H.UpdateReadAllUnreadNotificationsByUser(q),

		// projects, chat, history wall
		GetAllChatUsersStatus: () => db('Users').map((u) => ({ UserID: u.UserID, IsOnline: online(u.UserID) ? '1' : '0' })),
		GetHistorywallComments: (q) => db('HistoryWall').filter((h) => same(h.RecordID, q.recordid)
			&& (none(q.filterstatus) || String(h.ActionType) === String(q.filterstatus))).map((h) => ({
			ActionColorCode: '#3F51B5', ActionComments: h.ActionComments || '', AlignText: 'left', AssignedToUserName: userName(h.TOUser),
			CreatedUserName: userName(h.CreatedBy), CreatedDate: h.CreatedDate || netDate(h._ts), DocumentDownloadURL: '',
			DocumentName: h.DocumentName || '', EntityID: h.EntityID, FormattedTimeMessage: sentTime(toMs(h.CreatedDate) || h._ts),
			HistoryWallID: h.HistoryWallID, IconFlag: h.DocumentName ? '1' : '0', StorageLocation: '', UserID: h.CreatedBy || GUID0
		})),
		InsertHistoryWall(q) {
			if (none(q.userid)) return status('03', { Message: 'User id missing' });
			if (!q.entityid) return status('05', { Message: 'Entity id missing' });
			if (none(q.recordid)) return status('02', { Message: 'Record id missing' });
			const h = { HistoryWallID: uuid(), EntityID: q.entityid, RecordID: q.recordid, TOUser: q.userid, ActionType: '1',
				ActionComments: q.actioncomments || '', DocumentName: '', CreatedBy: q.userid, CreatedDate: netDate(Date.now()), ModifiedBy: q.userid };
			store.upsert('HistoryWall', [h]);
			const t = store.find('Tasks', 'TaskID', q.recordid);
			if (t) for (const uid of new Set([t.AssignTo, t.CreatedBy].map(low))) if (uid && !same(uid, q.userid)) notify(uid, t, userName(q.userid) + ' has commented on: ' + t.TaskTitle, q.userid, h.HistoryWallID);
			return status('01', { Message: 'Comment added' });
		},

		// video assist calls
		PostVideoAssistCallToServer(q) {
			const c = { CallID: uuid(), CallRequestedBy: q.callrequestedby, CallAcceptedBy: GUID0, SessionID: uuid(), TokenID: uuid(),
				CallEstablishedOn: netDate(Date.now()), CallStatusID: '0', AppStatus: '1', ServerStatus: '0', IsVideo: '1', IsAudio: '1',
				IsLatestCall: '1', CallTitle: '', CreatedBy: q.callrequestedby };
			store.upsert('VideoCalls', [c]);
			return { CallID: c.CallID, CallRequestedBy: q.callrequestedby, CallRequestedTo: q.callrequestedto, TokBoxAPIKey: '0',
				SessionID: c.SessionID, TokenID: c.TokenID, StatusCode: '200', StatusDescription: 'Call requested' };
		},
		// The stand-in video service: another user (the seed's first, John) takes every requested call at the first poll.
		GetCallConnectionStatus(q) {
			const c = store.find('VideoCalls', 'CallID', q.callid);
			if (!c || ['2', '3'].includes(String(c.CallStatusID))) return { CallID: q.callid, CallAcceptedBy: GUID0, ServerStatus: '0' };
			const engineer = db('Users').find((u) => !same(u.UserID, c.CallRequestedBy));
			if (c.ServerStatus !== '1' && engineer) store.touch(c, { CallAcceptedBy: engineer.UserID, ServerStatus: '1', CallConnectedOn: netDate(Date.now()) });
			return { CallID: c.CallID, CallAcceptedBy: c.CallAcceptedBy, ServerStatus: c.ServerStatus };
		},
		PostUserDisconnectedStatusFromMobile(q) {
			const c = store.find('VideoCalls', 'CallID', q.callid);
			if (!c) return status('202');
			store.touch(c, { CallStatusID: q.callstatus, CallTitle: q.calltitle || c.CallTitle, EngineerComments: q.callcomments || c.EngineerComments,
				CallEndedOn: netDate(Date.now()), IsLatestCall: '1', ModifiedBy: q.userid });
			return status('200');
		}
	};

	// The same method names as the app's code; these read other spellings of their keys.
	function call(method, q, body) {
		if (H[method]) return H[method](q, body);
		const d = downloads[method];
		if (d) return list(d.coll, q.userid, toMs(q.syncdate)).filter((r) => !q.recordid || !('RecordID' in r) || same(r.RecordID, q.recordid))
			.map((r) => out(d.coll, r));
		const u = uploads[method];
		if (u) {
			const items = [].concat(body || []);
			if (u.coll === 'TimeSheets') items.forEach((s) => { s.TSDate = netDate(toMs(s.TSDate)); });
			const before = u.coll === 'Tasks' ? items.map((t) => low((store.find('Tasks', 'TaskID', t.TaskID) || {}).AssignTo)) : [];
			const updated = store.upsert(u.coll, items);
			items.forEach((t, i) => {
				const by = t.ModifiedBy || t.CreatedBy;
				if (u.coll !== 'Tasks' || t.AssignTo === undefined || low(t.AssignTo) === before[i]) return;
				for (const uid of low(t.AssignTo).split(',')) if (uid && !same(uid, by)) notify(uid, t, 'Task assigned: ' + t.TaskTitle, by);
			});
			return u.fam === 'Q' ? (updated ? '02' : '01') : status('200');
		}
		return undefined;
	}

	// ---- SignalR hub TKChatHub (server-sent events + POST send)
	function emit(users, event, args) {
		const to = users ? new Set(users.map(low)) : null;
		const data = 'data: ' + JSON.stringify({ H: 'TKChatHub', M: event, A: args }) + '\n\n';
		for (const c of hub.values()) if (!to || to.has(low(c.uid))) c.res.write(data);
	}

	function chatRow(type, id) {
		return store.find(Number(type) === 1 ? 'ChatProjects' : 'ChatIndividuals', Number(type) === 1 ? 'ProjectChatHistoryID' : 'IndividualChatHistoryID', id);
	}
	const chatUsers = (type, row) => (Number(type) === 1 ? membersOf(row.ProjectID) : [row.SentBy, row.SentTo]);

	function invoke(sender, m, a) {
		const now = Date.now();
		switch (m) {
			case 'SendProjectMessage': {
				const [name, uid, url, type, text, pid] = a;
				const id = uuid();
				store.upsert('ChatProjects', [{ ProjectChatHistoryID: id, ChatContentTypeID: type, ChatContentDescription: text, ProjectID: pid,
					FromUserID: uid, ProjectChatFileID: GUID0, CreatedBy: uid, CreatedDate: netDate(now), ModifiedBy: uid }]);
				emit(membersOf(pid).concat(uid), 'BroadcastProjectMessage', [name, uid, url, type, text, sentTime(now), pid, id]);
				break;
			}
			case 'SendChatMessage': {
				const [name, uid, url, text, to] = a;
				const id = uuid();
				store.upsert('ChatIndividuals', [{ IndividualChatHistoryID: id, ChatContentTypeID: '1', ChatContentDescription: text, SentBy: uid,
					SentTo: to, IsChild: '0', ParentID: GUID0, IndividualChatFileID: GUID0, CreatedBy: uid, CreatedDate: netDate(now), ModifiedBy: uid }]);
				emit([uid, to], 'BroadcastChatMessage', [name, uid, url, text, sentTime(now), to, id]);
				break;
			}
			case 'SendProjectFile': {
				const [name, uid, url, text, file, preview, fileId, pid] = a;
				const id = uuid();
				if (!store.find('ChatFiles', 'ProjectChatFileID', fileId)) {
					store.upsert('ChatFiles', [{ ProjectChatFileID: fileId, ProjectID: pid, FileName: file, FileURL: preview, FilePreviewURL: preview,
						UploadedBy: uid, CreatedBy: uid, CreatedDate: netDate(now), ModifiedBy: uid }]);
				}
				store.upsert('ChatProjects', [{ ProjectChatHistoryID: id, ChatContentTypeID: '2', ChatContentDescription: text, ProjectID: pid,
					FromUserID: uid, ProjectChatFileID: fileId, CreatedBy: uid, CreatedDate: netDate(now), ModifiedBy: uid }]);
				emit(membersOf(pid).concat(uid), 'BroadcastProjectFile', [name, uid, url, text, file, preview, sentTime(now), pid, id, fileId]);
				break;
			}
			case 'UpdateChat': case 'UpdateChatFlagged': case 'UpdateChatUnFlagged': {
				const [id, text, by, byName, type] = a;
				const row = chatRow(type, id);
				if (!row) break;
				if (m === 'UpdateChat') {
					store.touch(row, { ChatContentDescription: text, IsEdited: '1', LastEditedDate: netDate(now), LastEditedBy: by, ModifiedBy: by });
					emit(chatUsers(type, row), 'BroadcastChatUpdates', [id, text, by, byName, sentTime(now), Number(type)]);
				} else {
					const flagged = m === 'UpdateChatFlagged';
					store.touch(row, flagged ? { IsFlagged: '1', FlaggedBy: by, FlaggedDate: netDate(now) } : { IsFlagged: '0', UnFlaggedBy: by, UnFlaggedDate: netDate(now) });
					emit(chatUsers(type, row), 'BroadcastChatFlagUpdates', [id, Number(type), by, byName, flagged]);
				}
				break;
			}
			case 'DeleteChat': {
				const [id, by, type] = a;
				const row = chatRow(type, id);
				if (!row) break;
				store.touch(row, { IsStrikeThrough: '1', ModifiedBy: by });
				emit(chatUsers(type, row), 'BroadcastChatDeleted', [id, Number(type)]);
				break;
			}
			case 'CreateChatTask': {
				const [uid, , task, shares, cats] = a;
				store.upsert('Tasks', [task]);
				store.upsert('TaskShares', shares || []);
				store.upsert('TaskCategories', cats || []);
				const users = low(task.AssignTo).split(',').concat((shares || []).map((s) => s.UserID), uid);
				const u = store.find('Users', 'UserID', uid) || {};
				emit(users, 'BroadcastCreatedChatTask', [u.EmailID || '', true, out('Tasks', store.find('Tasks', 'TaskID', task.TaskID)),
					(shares || []).map((r) => out('TaskShares', r)), (cats || []).map((r) => out('TaskCategories', r))]);
				break;
			}
			case 'Login': emit(null, 'UserLoggedIn', [a[0]]); break;
			case 'Logout': emit(null, 'UserLoggedOut', [a[0]]); break;
			default: break; // ChatTaskUpdated, UpdateProjects, NewInvitation, Send: no client event
		}
	}

	function readBody(req) {
		return new Promise((resolve) => {
			const chunks = [];
			req.on('data', (c) => chunks.push(c));
			req.on('end', () => resolve(Buffer.concat(chunks).toString('utf8')));
		});
	}

	const server = http.createServer(async (req, res) => {
		const url = new URL(req.url, 'http://127.0.0.1');
		const q = {};
		for (const [k, v] of url.searchParams) q[low(k)] = v;
		const text = await readBody(req);
		const send = (code, value, type) => {
			const body = typeof value === 'string' && type ? value : JSON.stringify(value);
			res.writeHead(code, { 'Content-Type': type || 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(body) });
			res.end(body);
		};
		try {
			const svc = /\/api\/Services\/ProspectorService\.svc\/([^/?]+)/.exec(url.pathname);
			if (svc) {
				const doc = /GetHistorywallDocumentByID\/([^/]+)/.exec(url.pathname);
				const h = doc && store.find('HistoryWall', 'HistoryWallID', decodeURIComponent(doc[1]));
				if (doc) {
					if (!h || !h.DocumentName) return send(404, { error: 'no document' });
					const blob = 'http://127.0.0.1:' + opts.blobPort + '/' + AZURITE_ACCOUNT + '/' + CONTAINER + '/HistoryWall/' + encodeURIComponent(h.DocumentName);
					return http.get(blob, (b) => {
						res.writeHead(b.statusCode, { 'Content-Type': b.headers['content-type'] || 'application/octet-stream', 'Content-Length': b.headers['content-length'] || 0 });
						b.pipe(res);
					}).on('error', (e) => send(502, { error: String(e.message) }));
				}
				let body = null;
				if (text.trim()) body = JSON.parse(text);
				const result = call(decodeURIComponent(svc[1]), q, body);
				if (result === undefined) return send(404, { error: 'unknown method ' + svc[1] });
				return send(200, result);
			}
			const sig = /\/signalr\/(\w+)$/.exec(url.pathname);
			if (sig) {
				const uid = req.headers.userid || q.userid || '';
				const token = q.connectiontoken || uuid();
				if (sig[1] === 'connect') {
					res.writeHead(200, { 'Content-Type': 'text/event-stream', 'Cache-Control': 'no-cache', Connection: 'keep-alive' });
					res.write('data: {"S":1}\n\n');
					const first = !online(uid);
					hub.set(token, { uid, res });
					if (first) emit(null, 'UserLoggedIn', [uid]);
					req.socket.setTimeout(0);
					res.on('close', () => {
						hub.delete(token);
						if (!online(uid)) emit(null, 'UserLoggedOut', [uid]);
					});
					return;
				}
				if (sig[1] === 'send') {
					const raw = text.startsWith('data=') ? new URLSearchParams(text).get('data') : text;
					const msg = JSON.parse(raw);
					invoke(uid, msg.M, msg.A || []);
					return send(200, { I: msg.I });
				}
				if (sig[1] === 'abort') {
					const c = hub.get(token);
					if (c) c.res.end();
					return send(200, {});
				}
				return send(200, { ConnectionToken: token, ConnectionId: token, ProtocolVersion: '1.3', TryWebSockets: false, Response: 'started' });
			}
			send(404, { error: 'not found' });
		} catch (e) {
			console.error(req.method, req.url, e);
			send(500, { error: String(e.message) });
		}
	});
	server.closeHub = () => { for (const c of hub.values()) c.res.end(); };
	server.smtp = smtp;
	return server;
}

module.exports = { createServer, encrypt, decrypt };
