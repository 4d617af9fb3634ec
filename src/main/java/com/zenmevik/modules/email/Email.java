package com.zenmevik.modules.email;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmevik.activitylib.maintenance.HandlerMessageType;
import com.zenmevik.activitylib.maintenance.MainActivity;
import com.zenmevik.commonlibrary.models.SMTPModel;
import com.zenmevik.core.consts.SMTPHostParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * A mail sent over SMTP. Email() uses the panel's own SMTP host (settings zenmevik.smtp.host,
 * .port, .user, .pass, .from); Email(SMTPModel) uses a row of the EmailSmtp table, whose param
 * is a JSON object keyed by SMTPHostParameters (Host, Port, User, Pass, From).
 */
public class Email {

    private String host;
    private String port;
    private String user;
    private String pass;
    private String from;

    private String[] to = new String[0];
    private String subject = "";
    private String body = "";
    private List<String> attachments = new ArrayList<>();

    public Email() {
        host = System.getProperty("zenmevik.smtp.host", "localhost");
        port = System.getProperty("zenmevik.smtp.port", "25");
        user = System.getProperty("zenmevik.smtp.user", "");
        pass = System.getProperty("zenmevik.smtp.pass", "");
        from = System.getProperty("zenmevik.smtp.from", "panel@localhost");
    }

    public Email(SMTPModel model) {
        this();
        SMTPHostParameters keys = new SMTPHostParameters();
        JsonObject params = JsonParser.parseString(model.param).getAsJsonObject();
        host = value(params, keys.Host, host);
        port = value(params, keys.Port, port);
        user = value(params, keys.User, user);
        pass = value(params, keys.Pass, pass);
        from = value(params, keys.From, from);
    }

    private static String value(JsonObject params, String key, String def) {
        JsonElement element = params.get(key);
        return element == null || element.isJsonNull() ? def : element.getAsString();
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void addAttachment(String fileName) {
        attachments.add(fileName);
    }

    /**
     * Sends the mail to every address of setTo; throws when the host refuses it.
     */
    public boolean send() throws Exception {
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", port);
        props.put("mail.smtp.connectiontimeout", "10000");
        props.put("mail.smtp.timeout", "10000");

        Session session;
        if (user.length() > 0) {
            props.put("mail.smtp.auth", "true");
            session = Session.getInstance(props, new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(user, pass);
                }
            });
        } else {
            session = Session.getInstance(props);
        }

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        InternetAddress[] addresses = new InternetAddress[to.length];
        for (int i = 0; i < to.length; i++) {
            addresses[i] = new InternetAddress(to[i].trim());
        }
        message.setRecipients(Message.RecipientType.TO, addresses);
        message.setSubject(subject, "UTF-8");

        if (attachments.isEmpty()) {
            message.setText(body, "UTF-8");
        } else {
            Multipart multipart = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setText(body, "UTF-8");
            multipart.addBodyPart(text);
            for (String fileName : attachments) {
                MimeBodyPart part = new MimeBodyPart();
                part.attachFile(new File(fileName));
                multipart.addBodyPart(part);
            }
            message.setContent(multipart);
        }

        Transport.send(message);
        return true;
    }

    /**
     * Sends as send() does, then tells the maintenance screen that the mail has gone out.
     */
    public boolean send(MainActivity activity) throws Exception {
        boolean sent = send();
        activity.messageShowHandler.sendEmptyMessage(HandlerMessageType.END_SEND_EMAIL);
        return sent;
    }
}
