/*
 * Builds a MathDisplay from an element whose content is handled entirely by a
 * MathDisplayContentHelper, plus an optional name attribute. init configures the helper with the
 * context and names before it reads the attributes, and start and end pass children straight to
 * the helper. On close, if the helper is complete, it fills the creator's math-display spec, and
 * createMathDisplay is called afterwards with no arguments.
 */
package com.cyteto.techinfo.parse.impl.elements.basic;

import com.cyteto.techinfo.data.BasicTechInfo;
import com.cyteto.techinfo.data.MathDisplay;
import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BasicTechInfoClassHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.MathDisplayContentHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import org.xml.sax.Attributes;

public class MathDisplayHandler extends BaseElementHandler
	implements BasicTechInfoClassHandler
{

	private String						name;
	private MathDisplay					info;

	// helpers
	private MathDisplayContentHelper	helper;	// for math display

	public MathDisplayHandler()
	{
		helper = new MathDisplayContentHelper();
	}

	public BasicTechInfo getBasicInfo()
	{
		return info;
	}

	public TechInfo getInfo()
	{
		return info;
	}

	public String getName()
	{
		return name;
	}

	public void init( Attributes attrs )
		throws AnalysisException
	{
		// Cleared so getInfo returns null when this element does not complete.
		info = null;

		// math display sub-section
		helper.setContext( context );
		helper.setNames( names );
		helper.init( attrs );

		// attrs own production
		AttributeHelper h = new AttributeHelper( context, attrs );
		name = h.extractOptAttr( NameAttribute.NAME );

		initialized = true;
	}

	public ElementHandler start( String name )
	{
		// pass to helper; exits if recognized
		return helper.start( name );
	}

	public void end()
	{
		// end only reaches the helper while it has a child open; otherwise there is nothing to
		// finish.
		if( helper.isOpen() )	// if opened by start()
			helper.end();
	}

	public void close()
	{
		helper.close();
		if( helper.isComplete() )
		{
			TechInfoCreator c = context.getDestination().getCreator();
			helper.toSpec( c.getMathDisplaySpec() );
			info = c.createMathDisplay();
			complete = true;
		}
	}
}
