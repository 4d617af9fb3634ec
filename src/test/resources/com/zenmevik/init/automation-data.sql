-- Automation rows for the controller runs: {smtp} is the port of the local SMTP server.
INSERT INTO Settings (Id, Key, Value) VALUES (90, 'ProjectId', 'P-7'), (91, 'Lang', 'en');
INSERT INTO Users (Id, Name, Password, Mail, UserType, AuthLevel, UserDetail, ConnectionType, ConnectionToken, Status, Notification) VALUES (90, 'ayse', 'x', 'ayse@home.example', 1, 1, '{"emailNotification":"1"}', '2', 'tok-ayse', 1, 1), (91, 'can', 'x', 'can@home.example', 1, 1, '{"emailNotification":"0"}', '1', 'tok-can', 1, 1);
INSERT INTO EmailSmtp VALUES (1, 'home', '{"Host":"127.0.0.1","Port":"{smtp}","From":"panel@home.example"}');
INSERT INTO Devices (Id, ObjectType, Name, DeviceType, LocationId, PropertyType, ParentID) VALUES (60, 6, 'House alarm', 7, 1, 0, 0);
INSERT INTO DevicesAttributes VALUES (60, 'ReadValue1', '1', 0), (60, 'ActiveValue1', '1', 0), (60, 'Childs', '61', 0);
INSERT INTO Devices (Id, ObjectType, Name, DeviceType, LocationId, PropertyType, ParentID) VALUES (61, 5, 'Front door', 1, 1, 7003, 60);
INSERT INTO DevicesAttributes VALUES (61, 'ReadAddress1', '5/1', 1), (61, 'PassiveValue1', '01', 0), (61, 'Active', '1', 0), (61, 'DelayTime', '0', 0), (61, 'RunTime', '1', 0), (61, 'DeviceId', '62', 0), (61, 'DeviceSetValue', '1', 0), (61, 'DeviceActionType', '1', 0), (61, 'MailMessage', '{"smtpId":0,"mailType":1,"mailSubject":"Alarm","mailMessage":"Front door opened"}', 0);
INSERT INTO Devices (Id, ObjectType, Name, DeviceType, LocationId, PropertyType, ParentID) VALUES (62, 5, 'Siren', 1, 1, 0, 0);
INSERT INTO DevicesAttributes VALUES (62, 'SetAddress1', '5/2', 1);
INSERT INTO Devices (Id, ObjectType, Name, DeviceType, LocationId, PropertyType, ParentID) VALUES (70, 5, 'Hall motion', 1, 1, 0, 0);
INSERT INTO DevicesAttributes VALUES (70, 'ReadAddress1', '6/1', 1);
INSERT INTO LogicRules VALUES (70, 70, 1, 0, '6/1', '01', 100), (71, 70, 1, 0, '6/1', '05', 103), (72, 70, 1, 0, '6/2', '01', 100);
INSERT INTO LogicCombination VALUES (70, '{"logic":201,"left":{"id":70},"right":{"logic":200,"left":{"id":72},"right":{"id":71}}}', 1);
INSERT INTO LogicActions VALUES (70, 70, 4, '{"smtpId":1,"mailType":2,"mailReceivers":"owner@home.example","mailSubject":"Motion","mailMessage":"Motion in the hall"}', 1), (71, 70, 5, '{"deviceId":3}', 2), (72, 70, 11, '{"id":70}', 3);
INSERT INTO Job (Id, Name, Type, Parameters) VALUES (70, 'Say hall', 2, '{"commandLine":"echo hall"}'), (80, 'Morning', 2, '{"commandLine":"uptime"}');
INSERT INTO Jobs (Id, Name, Value) VALUES (70, 'Say hall', '70'), (80, 'Morning', '80');
INSERT INTO Triggers VALUES (80, 'Daily 7:30', '{"year":2020,"month":1,"day":1,"hour":0}', '', 2, '{"minute":30,"hour":7}'), (81, 'Mon and Tue 8:00', '{"year":2020,"month":1,"day":1,"hour":0}', '', 6, '[{"day_of_week":2,"hour":8,"minute":0},{"day_of_week":3,"hour":8,"minute":0}]');
INSERT INTO Schedules (Id, Name, IsActive, Jobs, Triggers) VALUES (80, 'Morning', 1, '80', '80'), (81, 'Workdays', 1, '80', '81');
