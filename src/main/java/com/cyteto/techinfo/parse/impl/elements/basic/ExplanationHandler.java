/*
 * Parses an explanation element as displayed math, delegating attributes and children to a
 * DisplayedMathContentHelper and reading a language attribute of its own. init must run before
 * start, end and close, because it hands the helper the context and names. Children are routed
 * through helper.start, and end forwards only while the helper reports an open child. On close the
 * helper's spec becomes a DisplayedMath via the destination's creator, and completeness follows
 * the helper's.
 */
package com.cyteto.techinfo.parse.impl.elements.basic;

import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.DisplayedMathContentHelper;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
* Handler for explanation elements; the content is parsed as displayed math.
*/
public class ExplanationHandler extends BaseElementHandler
{
	private static final Log log = LogFactory.getLog( ExplanationHandler.class );

	private DisplayedMathContentHelper	helper;
	private Locale						lang;
	private DisplayedMath				explanation;

	public ExplanationHandler()
	{
		helper = new DisplayedMathContentHelper();
	}

	public DisplayedMath getExplanation()
	{
		return explanation;
	}

	public Locale getLang()
	{
		return lang;
	}

	public void init( Attributes attrs )
		throws AnalysisException
	{
		// Both results are cleared so values from an earlier element are not returned if this one
		// fails to complete.
		explanation = null;
		lang = null;

		helper.setContext( context );
		helper.setNames( names );
		helper.init( attrs );

		AttributeHelper h = new AttributeHelper( context, attrs );
		lang = h.extractLangAttr();

		initialized = true;
	}

	public ElementHandler start( String name )
	{
		return helper.start( name );
	}

	public void end()
	{
		log.trace( "end: helper.open: " + helper.isOpen() );

		if( helper.isOpen() )
			helper.end();
	}

	public void close()
	{
		helper.close();
		if( helper.isComplete() )
		{
			TechInfoCreator c = context.getDestination().getCreator();
			// The creator receives the helper's finished spec; nothing is created when the helper
			// is incomplete, so getExplanation stays null.
			explanation = c.create( helper.toSpec() );
			complete = true;
		}
	}
}
