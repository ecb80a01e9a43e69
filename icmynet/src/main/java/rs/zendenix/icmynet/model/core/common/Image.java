/*
 * Persistent image entity in the core.image table, holding raw bytes and a name under a
 * database-generated identity key.
 */
package rs.zendenix.icmynet.model.core.common;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.common.CoreEntity;

@Entity
@Table(schema = "core", name = "image")
public class Image implements Serializable, CoreEntity {
	
	private static final long serialVersionUID = 1L;

	/**
	 * With IDENTITY, id stays null until the row is inserted; the database then assigns it.
	 */
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Id
	@Column(name = "id_image")
	private Long id;
	
	private byte[] content;
	
	private String name;

	public Image() {
	}
	
	@Override
	public Long getId() {
		return this.id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller alter this entity's content.
	 */
	public byte[] getContent() {
		return this.content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}
	
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
