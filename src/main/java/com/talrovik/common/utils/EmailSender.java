/*
 * Sends mail over authenticated SMTP with JavaMail in three forms: plain text, an HTML body, and
 * an HTML body with one file attachment. Each sender builds a MimeMessage with SMTP auth turned on
 * and sets From, To and an optional CC. It then connects an SMTP transport with the given server,
 * user and password, sends to every recipient and closes the transport. Recipient strings go
 * through setRecipientType, so To and CC may each hold a comma-separated list.
 */
package com.talrovik.common.utils;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.apache.log4j.Logger;

public class EmailSender {
	private static final Logger logger = Logger.getLogger(EmailSender.class);

	/**
	 * Sends one sample text mail in which the To address is also the From address; the CC is
	 * empty, so no CC header is added.
	 */
	public static void main(String[] args) {
		try {
			sendTxtMail("exceed", "exceed", "user@mail.example", "",
					"user@mail.example", "mail.example", "mailuser",
					"<PASSWORD>");
		} catch (Exception e) {

		}
	}

	static void setRecipientType(MimeMessage msg, Message.RecipientType type,
			String addr_str) throws MessagingException {
		String addrs[] = addr_str.split(",");
		if (addrs.length == 1) {
			msg.setRecipient(type, new InternetAddress(addrs[0]));
			return;
		}
		InternetAddress iaddrs[] = new InternetAddress[addrs.length];
		for (int i = 0; i < addrs.length; i++) {
			iaddrs[i] = new InternetAddress(addrs[i]);
		}
		msg.setRecipients(type, iaddrs);

	}

	/**
	 * 
	 * EmaiSender.sendHtmlMail (标题,正文,收件人,抄送人,发件人,smtp服务器,用户名,密码) 函数作用 发送一个html邮件
	 * 
	 * @param title
	 * @param body
	 * @param to
	 * @param cc
	 * @param from
	 * @param smptsrv
	 * @param smptuser
	 * @param smptpsw
	 * @throws Exception
	 */
	public static void sendHtmlMail(String title, String body, String to,
			String cc, String from, String smptsrv, String smptuser,
			String smptpsw) throws Exception {

		Properties mailProps = new Properties();
		mailProps.put("mail.smtp.auth", "true");
		Session mailSession = Session.getDefaultInstance(mailProps);
		MimeMessage message = new MimeMessage(mailSession);
		message.setFrom(new InternetAddress(from));

		setRecipientType(message, Message.RecipientType.TO, to);

		// A null or empty cc adds no CC header; only the TO list is required.
		if (cc != null && cc.length() > 0)
			setRecipientType(message, Message.RecipientType.CC, cc);

		message.setSubject(title);
		// The HTML body declares its charset, as the attachment variant does for its body part.
		message.setContent(body, "text/html;charset=gb2312");

		// Unlike the static Transport.send, sendMessage on a Transport instance does not call
		// saveChanges, so headers such as Content-Type and Message-ID are updated here first.
		message.saveChanges();

		Transport transport = mailSession.getTransport("smtp");
		try {
			// This method sets no mail.smtp.host, so the server comes only from this connect
			// argument.
			transport.connect(smptsrv, smptuser, smptpsw);

			// getAllRecipients returns the TO and CC addresses together, so both lists get the
			// message over one SMTP connection.
			transport.sendMessage(message, message.getAllRecipients());
		} finally {
			// Closing in finally releases the connection even when connect or sendMessage throws;
			// the exception still reaches the caller.
			transport.close();
		}

	}

	/**
	 * EmailSender.sendTxtMail(标题,信件正文,收件人,CC邮件人,发件人
	 * ,smtp服务器,用户名,密码) 函数作用 发送一个文本邮件
	 * 
	 * @param title
	 * @param body
	 * @param to
	 * @param cc
	 * @param from
	 * @param smptsrv
	 * @param smptuser
	 * @param smptpsw
	 * @throws Exception
	 */

	public static void sendTxtMail(String title, String body, String to,
			String cc, String from, String smptsrv, String smptuser,
			String smptpsw) throws Exception {

		Properties mailProps = new Properties();
		mailProps.put("mail.smtp.auth", "true");
		mailProps.put("mail.smtp.host", smptsrv);
		Session mailSession = Session.getDefaultInstance(mailProps);
		MimeMessage message = new MimeMessage(mailSession);
		message.setFrom(new InternetAddress(from));

		setRecipientType(message, Message.RecipientType.TO, to);

		if (cc != null && cc.length() > 0)
			setRecipientType(message, Message.RecipientType.CC, cc);

		message.setSubject(title);
		message.setText(body);
		message.saveChanges();

		Transport transport = mailSession.getTransport("smtp");
		try {
			transport.connect(smptsrv, smptuser, smptpsw);

			transport.sendMessage(message, message.getAllRecipients());
		} finally {
			transport.close();
		}

	}
	
	/**
	 * EmailSender.sendMailWithFile(标题,信件正文,收件人,CC邮件人,发件人
	 * ,smtp服务器,用户名,密码,文件) 函数作用 发送一个带附件的文本邮件
	 * 
	 * @param title
	 * @param body
	 * @param to
	 * @param cc
	 * @param from
	 * @param smptsrv
	 * @param smptuser
	 * @param smptpsw
	 * @throws Exception
	 */

	public static void sendMailWithFile(String title, String body, String to,
			String cc, String from, String smptsrv, String smptuser,
			String smptpsw, String filePath) throws Exception {

		Properties mailProps = new Properties();
		mailProps.put("mail.smtp.auth", "true");
		mailProps.put("mail.smtp.host", smptsrv);
		Session mailSession = Session.getDefaultInstance(mailProps);
		MimeMessage message = new MimeMessage(mailSession);
		// The multipart holds two parts in this order: the HTML body, then the file.
		Multipart mm = new MimeMultipart();
		BodyPart mdp = new MimeBodyPart();
		mdp.setContent(body, "text/html;charset=gb2312");	
		mm.addBodyPart(mdp);
//		 拼装附件内容
		mdp = new MimeBodyPart();
		// The attachment is named by fds.getName(), the last segment of filePath, not the full
		// path.
		FileDataSource fds = new FileDataSource(filePath);               
		DataHandler dh = new DataHandler(fds);
		// encodeWord turns a non-ASCII file name into an encoded word in GB2312 so it can travel
		// in a header; the null encoding argument lets JavaMail pick B or Q.
		mdp.setFileName(MimeUtility.encodeWord(fds.getName(), "GB2312", null));	
		mdp.setDataHandler(dh);
		mm.addBodyPart(mdp);
		// Content is set before From and the recipients; this order is free as long as saveChanges
		// comes after all of them.
		message.setContent(mm);
		
		message.setFrom(new InternetAddress(from));

		setRecipientType(message, Message.RecipientType.TO, to);

		if (cc != null && cc.length() > 0)
			setRecipientType(message, Message.RecipientType.CC, cc);

		message.setSubject(title);
//		 拼接邮件主体
		message.saveChanges();

		Transport transport = mailSession.getTransport("smtp");
		try {
			transport.connect(smptsrv, smptuser, smptpsw);
			transport.sendMessage(message, message.getAllRecipients());
		} finally {
			transport.close();
		}
	}
}
