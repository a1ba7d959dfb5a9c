/*
 * Collects the condition sub-element of a technical information element and hands it to a
 * BasicTechInfoSpec. init clears all state, and start creates a ConditionHandler for a "condition"
 * child. end takes that handler's condition once it reports complete. close marks the content
 * complete, and only then may toSpec copy the condition.
 */
package com.cyteto.techinfo.parse.impl.helper;

import com.cyteto.techinfo.data.Condition;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.ConditionHandler;
import com.cyteto.techinfo.store.BasicTechInfoSpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * Parse a technical information.
 */
public class BasicTechInfoContentHelper extends BaseContentHelper {
	
	private static final Log log =
		LogFactory.getLog(BasicTechInfoContentHelper.class);
	
	private ConditionHandler condHandler;
	
	private Condition condition;

	/**
	 * Copy the parsed content to a BasicTechInfoSpec.
	 * @param spec The target specification.
	 */
	public void toSpec(BasicTechInfoSpec spec) {
		// toSpec is valid only after close(); calling it earlier throws IllegalStateException.
		if (!complete) {
			log.fatal("not complete");
			throw new IllegalStateException("not complete");
		}
		spec.setCondition(condition);
	}
	
	/* (non-Javadoc)
	 * @see com.cyteto.techinfo.parse.impl.helper.ContentHelper#init(org.xml.sax.Attributes)
	 */
	public void init(Attributes attrs) {
		open = false;
		complete = false;
		condHandler = null;
		condition = null;
	}
	
	/* (non-Javadoc)
	 * @see com.cyteto.techinfo.parse.impl.helper.ContentHelper#start(java.lang.String)
	 */
	public ElementHandler start(String name) {
		if (name == null) {
			log.fatal("null name");
			throw new IllegalArgumentException("null name");
		}
		ElementHandler h = null;
		// Any other child name returns null and leaves open unchanged.
		if (name.equals("condition")) {
			condHandler = new ConditionHandler();
			open = true;
			h = condHandler;
		}
		return h;
	}
	
	/* (non-Javadoc)
	 * @see com.cyteto.techinfo.parse.impl.helper.ContentHelper#end()
	 */
	public void end() {
		if (condHandler != null) {
			// An incomplete handler is kept and its condition is not taken, but open is still
			// cleared, so condition stays null unless a complete one was seen.
			if (condHandler.isComplete()) {
				condition = condHandler.getCondition();
				condHandler = null;
			}
			open = false;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cyteto.techinfo.parse.impl.helper.ContentHelper#close()
	 */
	public void close() {
		complete = true;
	}

}
